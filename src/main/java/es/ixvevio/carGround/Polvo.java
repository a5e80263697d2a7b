package es.ixvevio.carGround;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A two-frame dust animation drawn at a stored position and size.
 */
class Polvo {


    private float posicionX, posicionY;
    private float width, height;
    //Tiempo desde el principio de la animación
    protected float stateTime;
    //Assets de la animación
    private Texture polvo1;
    private Texture polvo2;
    //Animación
    protected Animation<TextureRegion> animation;


    private TextureRegion currentFrame;

    public Polvo() {

    }

    public Polvo(float posicionX, float posicionY, float width, float height) {
        //Guardamos posición y tamaño del polvo
        this.posicionX = posicionX;
        this.posicionY = posicionY;
        this.width = width;
        this.height = height;
        polvo1 = new Texture(Gdx.files.internal("polvo1.png"));
        polvo2 = new Texture(Gdx.files.internal("polvo2.png"));
        //animación del polvo
        animation = new Animation<TextureRegion>(0.1f,
                new Sprite(polvo2),
                new Sprite(polvo1));

    }

    /**
     * stateTime advances by the frame delta, so the speed follows real time. At 0.1 s per frame
     * the loop shows polvo2 then polvo1, repeating every 0.2 s.
     */
    public void draw(SpriteBatch batch) {
        //Suma de tiempo desde el principio de la animación
        stateTime += Gdx.graphics.getDeltaTime();
        //Fotograma actual según el tiempo transcurrido; la animación se repite infinitamente
        currentFrame = animation.getKeyFrame(stateTime, true);
        batch.draw(currentFrame, posicionX, posicionY, width, height);
    }

    /**
     * Only X follows the caller; Y keeps its value from the constructor.
     */
    public void update(float x) {
        this.posicionX = x;
    }

    /**
     * The animation's sprites use these textures, so draw must not be called after this.
     */
    public void dispose() {
        polvo1.dispose();
        polvo2.dispose();
    }
}
