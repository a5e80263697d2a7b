package es.ixvevio.carGround;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Suelo {

    /**
     * Height used for wrap-around. The sprite itself is drawn 50 units taller.
     */
    private float height;

    private Texture suelo;

    private Sprite sprite;

    /**
     * Constructor vacio.
     */
    public Suelo() {

    }

    /**
     * Constructor del suelo del juego que proporciona movimiento.
     *
     * @param posicionX Posicion relativa de la imagen en el eje X.
     * @param posicionY Posicion relativa de la imagen en el eje Y.
     * @param width     Anchura de la imagen.
     * @param height    altura de la imagen.
     */
    public Suelo(float posicionX, float posicionY, float width, float height) {

        this.height = height;

        suelo = new Texture(Gdx.files.internal("suelo_juego.png"));
        sprite = new Sprite(suelo);

        // For example, height 800 gives an 850-tall sprite at the given position.
        sprite.setSize(width, height + 50f);
        sprite.setPosition(posicionX, posicionY);
    }

    /**
     * Método para mostrar la imagen del suelo por pantalla
     *
     * @param batch Objeto de SpriteBatch.
     */
    public void draw(SpriteBatch batch) {
        sprite.draw(batch);
    }

    /**
     * Método para actualizar el objeto como un objeto en movimiento constante.
     */
    public void update() {
        sprite.setPosition(sprite.getX(), sprite.getY() - ((GameScreen) Screens.GAMESCREEN).velocidad_height);

        // Once the floor has moved down by its logical height, it jumps back up. With height 800,
        // reaching y -800 moves it to x 0, y 800.
        if (sprite.getY() <= height * -1) {
            sprite.setPosition(0f, height);
        }
    }

    /**
     * Getter para recuperar la imagen en formato Sprite (desde otras clases).
     *
     * @return Sprite de la imagen del suelo del juego.
     */
    public Sprite getSprite() {
        return sprite;
    }

    /**
     * Metodo para destruir las imagenes y leviando del cache de memoria.
     */
    public void dispose() {
        suelo.dispose();
    }

}
