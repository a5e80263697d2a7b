/*
 * Right-hand post of a bridge that scrolls down the screen and ends the game when the car touches
 * it. Puente builds it with a position and size, then calls draw and update each frame and passes
 * in the car. update moves the sprite down by the game screen's vertical speed, frees the texture
 * once the sprite is fully below the screen, and then runs the collision tests. The first test
 * that matches sets heChocado, plays a hit sound on its own thread, switches to the game-over
 * screen and disposes the game screen. All four tests share the heChocado flag, so this happens at
 * most once per instance.
 */
package es.ixvevio.carGround;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

class PuenteLadoDerecho {


    //true mientras la textura no se haya liberado al salir de la pantalla
    private boolean desaparece = true;
    //Colisión
    private boolean heChocado = false;
    /**
     * Hit sound, written by the short-lived sound thread, which loads it, plays it and disposes
     * it.
     */
    private Music sonido;
    //Assets
    private Texture derecho;
    private Sprite sprite;
    //Preferencias guardadas
    private Preferences preferencias;

    /**
     * Leaves the texture, sprite and preferences null, so draw, update and dispose only work on
     * instances made with the four-argument constructor.
     */
    public PuenteLadoDerecho() {

    }

    /**
     * Puente passes the width and height, places this post at the right end of the bridge and
     * scales its width to the screen.
     */
    public PuenteLadoDerecho(float posicionX, float posicionY, float width, float height) {

        this.derecho = new Texture(Gdx.files.internal("puente_lado_derecho.png"));
        //create a Sprite with the derecho texture
        this.sprite = new Sprite(this.derecho);
        this.sprite.setSize(width, height);
        //set the sprite position
        this.sprite.setPosition(posicionX, posicionY);
        //Cargar preferencias
        this.preferencias = Gdx.app.getPreferences("preferencias");

    }

    public void draw(SpriteBatch batch) {
        sprite.draw(batch);
    }

    public void update(Coche coche) {

        //Mover el puente hacia abajo
        float siguientePosicionY = sprite.getY() - ((GameScreen) Screens.GAMESCREEN).velocidad_height;
        // Only y changes, so x stays where Puente put it. Example: with velocidad_height 5 and
        // height 100, y goes 3, then -2, and so on; from -98 the next y is -103, which is at most
        // -100, so the whole sprite is below the bottom edge and the texture is freed.
        sprite.setPosition(sprite.getX(), siguientePosicionY);
        //Comprobar si el sprite está fuera de la pantalla, liberar la textura de memoria
        if (siguientePosicionY <= sprite.getHeight() * -1 && desaparece) {
            //Liberar la textura del lado derecho
            this.derecho.dispose();
            // Cleared so that this branch frees the texture only once.
            desaparece = false;

        }

        // Collisions are checked after the move, so the tests use this frame's position.
        this.comprobarColisiones(coche);

    }

    /**
     * Each test compares the car's horizontal span, from x - width/11.5 to x + width/1.2, with a
     * reference x on the post. It also requires a reference y on the post to lie above the car's
     * middle plus 80 and below the car's top minus 20. For a car 120 wide at x 200, the span runs
     * from about 189.6 to 300, so a reference x of 250 counts as inside. The !heChocado term makes
     * every test false after the first hit.
     */
    public void comprobarColisiones(Coche coche) {
        //Si la rueda derecha delantera colisiona con la parte izquierda del puente
        if (coche.getSprite().getX() + coche.getSprite().getWidth() / 1.2 > this.sprite.getX() + this.sprite.getWidth() / 2 && coche.getSprite().getX() - coche.getSprite().getWidth() / 11.5 < this.sprite.getX() + this.sprite.getWidth() / 2
                && coche.getSprite().getY() + coche.getSprite().getHeight() - 20 > this.sprite.getY() + sprite.getHeight() + this.sprite.getHeight() / 2 && coche.getSprite().getY() + coche.getSprite().getHeight() - coche.getSprite().getHeight() / 2 + 80 < this.sprite.getY() + sprite.getHeight() + this.sprite.getHeight() / 2
                && !heChocado) {
            this.heChocado = true;

            // The sound is loaded, played and disposed on a new thread, so the frame is not held
            // during the one-second wait. It plays only when the preference sonidoActivado is
            // true, which is also the default when the preference was never saved.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    sonido = Gdx.audio.newMusic(Gdx.files.internal("golpe.ogg"));
                    //REPRODUCIR SONIDO
                    if (preferencias.getBoolean("sonidoActivado", true)) {
                        sonido.play();
                    }
                    try {
                        // Keeps the Music alive long enough to be heard before it is disposed.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                    }
                    //Liberamos la música de la memoria interna
                    sonido.dispose();
                }
            }).start();
            // Runs on the calling thread right after the sound thread starts, so the screen change
            // does not wait for the sound.
            Screens.JUEGO.setScreen(Screens.VENTANA_GAME_OVER);
            Screens.GAMESCREEN.dispose();

        }

        //Si la rueda derecha delantera colisiona con la parte izquierda del puente
        if (coche.getSprite().getX() + coche.getSprite().getWidth() / 1.2 > this.sprite.getX() + this.sprite.getWidth() + this.sprite.getWidth() / 2 && coche.getSprite().getX() - coche.getSprite().getWidth() / 11.5 < this.sprite.getX() + this.sprite.getWidth() + this.sprite.getWidth() / 2
                && coche.getSprite().getY() + coche.getSprite().getHeight() - 20 > this.sprite.getY() + sprite.getHeight() - this.sprite.getHeight() && coche.getSprite().getY() + coche.getSprite().getHeight() - coche.getSprite().getHeight() / 2 + 80 < this.sprite.getY() + sprite.getHeight() - this.sprite.getHeight() / 2
                && !heChocado) {
            this.heChocado = true;

            new Thread(new Runnable() {
                @Override
                public void run() {
                    sonido = Gdx.audio.newMusic(Gdx.files.internal("golpe.ogg"));
                    //REPRODUCIR SONIDO
                    if (preferencias.getBoolean("sonidoActivado", true)) {
                        sonido.play();
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                    }
                    //Liberamos la música de la memoria interna
                    sonido.dispose();
                }
            }).start();
            Screens.JUEGO.setScreen(Screens.VENTANA_GAME_OVER);
            Screens.GAMESCREEN.dispose();

        }


        //Si la rueda izquierda delantera colisiona con la parte izquierda del puente
        if (coche.getSprite().getX() + coche.getSprite().getWidth() / 1.2 > this.sprite.getX() + this.sprite.getWidth() / 2 && coche.getSprite().getX() - coche.getSprite().getWidth() / 11.5 < this.sprite.getX() - this.sprite.getWidth() / 2
                && coche.getSprite().getY() + coche.getSprite().getHeight() - 20 > this.sprite.getY() + sprite.getHeight() + this.sprite.getHeight() / 2 && coche.getSprite().getY() + coche.getSprite().getHeight() - coche.getSprite().getHeight() / 2 + 80 < this.sprite.getY() + sprite.getHeight() - this.sprite.getHeight()
                && !heChocado) {
            this.heChocado = true;

            new Thread(new Runnable() {
                @Override
                public void run() {
                    sonido = Gdx.audio.newMusic(Gdx.files.internal("golpe.ogg"));
                    //REPRODUCIR SONIDO
                    if (preferencias.getBoolean("sonidoActivado", true)) {
                        sonido.play();
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                    }
                    //Liberamos la música de la memoria interna
                    sonido.dispose();
                }
            }).start();
            Screens.JUEGO.setScreen(Screens.VENTANA_GAME_OVER);
            Screens.GAMESCREEN.dispose();

        }
        //Si la rueda izquierda colisiona con la parte derecha del puente
        if (coche.getSprite().getX() + coche.getSprite().getWidth() / 1.2 > this.sprite.getX() + this.sprite.getWidth() / 2 && coche.getSprite().getX() - coche.getSprite().getWidth() / 11.5 < this.sprite.getX() + this.sprite.getWidth() + this.sprite.getWidth() / 2
                && coche.getSprite().getY() + coche.getSprite().getHeight() - 20 > this.sprite.getY() + sprite.getHeight() - this.sprite.getHeight() && coche.getSprite().getY() + coche.getSprite().getHeight() - coche.getSprite().getHeight() / 2 + 80 < this.sprite.getY() + sprite.getHeight() + this.sprite.getHeight() / 2
                && !heChocado) {
            this.heChocado = true;

            new Thread(new Runnable() {
                @Override
                public void run() {
                    sonido = Gdx.audio.newMusic(Gdx.files.internal("golpe.ogg"));
                    //REPRODUCIR SONIDO
                    if (preferencias.getBoolean("sonidoActivado", true)) {
                        sonido.play();
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                    }
                    //Liberamos la música de la memoria interna
                    sonido.dispose();
                }
            }).start();
            Screens.JUEGO.setScreen(Screens.VENTANA_GAME_OVER);
            Screens.GAMESCREEN.dispose();

        }

    }

    /**
     * Frees the texture; Puente.dispose calls this for the right side.
     */
    public void dispose() {
        this.derecho.dispose();
    }

    /**
     * Returns the sprite at its current scrolled position.
     */
    public Sprite getSprite() {
        return sprite;
    }
}
