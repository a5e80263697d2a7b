package es.ixvevio.carGround;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A wall that moves down on every update and bounces sideways between the screen edges. It ends
 * the game on a collision and scores a point once, when the car has passed it.
 */
public class Muro {


    //Variable auxiliar para evitar crear varias texturas
    private boolean crearTexture = true;
    //Controlar dirección de los muros
    private boolean direccionIzquierda = false;
    //Puntos
    private boolean pasado = false;
    //Puntos
    private Music puntoGanado;
    //Colisión
    private boolean heChocado = false;
    /**
     * Holds the collision sound; each collision thread overwrites it with a new clip.
     */
    private Music sonido;
    //Texture del muro
    private Texture muro;
    //Sprite del muro
    private Sprite sprite;
    //Preferencias guardadas
    private Preferences preferencias;

    public Muro() {

    }

    /**
     * Loads the wall texture, sizes and places the sprite, and picks a random starting direction.
     */
    public Muro(float posicionX, float posicionY, float width, float height) {
        muro = new Texture(Gdx.files.internal("muro.png"));

        //create a Sprite with the muro texture
        sprite = new Sprite(muro);
        sprite.setSize(width, height);
        //set the sprite position
        sprite.setPosition(posicionX, posicionY);

        //El valor aleatorio nos dirá si el muro irá hacia la izquierda o hacia la derecha
        int probabilidad = (int) (Math.random() * 2);

        // The cast truncates Math.random() * 2 to 0 or 1, each about equally likely; 0 starts the
        // wall moving left.
        if (probabilidad == 0) {
            this.direccionIzquierda = true;

        } else {
            this.direccionIzquierda = false;
        }
        //Cargamos las preferencias
        preferencias = Gdx.app.getPreferences("preferencias");

    }

    public void draw(SpriteBatch batch) {
        sprite.draw(batch);

    }


    /**
     * The order is move, then test collisions, then test whether the car has passed. Both tests
     * use the position just set.
     */
    public void update(Coche coche) {
        if (!this.direccionIzquierda) {
            //Comprobamos si ha llegado al borde derecho para que cambie de dirección
            if (sprite.getX() >= Gdx.graphics.getWidth() - sprite.getWidth()) {
                // The new direction only applies from the next call. This call still moves right,
                // so the wall can go one step past the edge before turning.
                direccionIzquierda = true;
            }

            // Y always drops by velocidad_height, whichever way the wall is moving sideways.
            sprite.setPosition(sprite.getX() + ((GameScreen) Screens.GAMESCREEN).velocidad_width, sprite.getY() - ((GameScreen) Screens.GAMESCREEN).velocidad_height);


        } else {//Izquierda

            //Comprobamos si ha llegado al borde izquierdo para que cambie de dirección
            if (sprite.getX() <= 0) {
                // As on the right edge, this call still moves left, so X can go one step below 0.
                direccionIzquierda = false;
            }

            sprite.setPosition(sprite.getX() - ((GameScreen) Screens.GAMESCREEN).velocidad_width, sprite.getY() - ((GameScreen) Screens.GAMESCREEN).velocidad_height);


        }

        // A collision here switches to the game-over screen, but the pass test below still runs in
        // this same call.
        this.comprobarColisiones(coche);

        //COMPROBAR SI HA PASADO EL COCHE EL MURO
        if (sprite.getY() + sprite.getHeight() <= coche.getSprite().getY() && !pasado) {
            ((GameScreen) Screens.GAMESCREEN).puntos++;
            // The point sound plays on its own thread, which creates the clip, plays it only if
            // "sonidoActivado" is true (true when unset), and releases it after 250 ms.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    //Reproducimos nuestro sonido del punto
                    puntoGanado = Gdx.audio.newMusic(Gdx.files.internal("ganar_punto.ogg"));
                    //REPRODUCIR SONIDO
                    if (preferencias.getBoolean("sonidoActivado", true)) {
                        puntoGanado.play();
                    }
                    try {
                        // A point sound longer than 250 ms is cut off when the clip is released.
                        Thread.sleep(250);
                    } catch (InterruptedException e) {
                    }
                    //Liberamos la música de la memoria interna
                    puntoGanado.dispose();
                }
            }).start();


            // Setting pasado means the point is counted only once, even though the wall stays
            // below the car on later updates.
            pasado = true;

        }


    }


    /**
     * The flag is only stored and returned here; nothing in this class reads it.
     */
    public boolean getCrearTexture() {
        return crearTexture;
    }

    public void setCrearTexture(boolean crearTexture) {
        this.crearTexture = crearTexture;
    }

    /**
     * Runs four box tests built from car-width offsets and fixed pixel offsets. Only the first
     * match acts, because each one sets heChocado, which the others require to be false.
     */
    public void comprobarColisiones(Coche coche) {
        //Si la rueda derecha delantera colisiona con la parte izquierda del muro
        if (coche.getSprite().getX() + coche.getSprite().getWidth() / 2 > this.sprite.getX() + coche.getSprite().getWidth() + 10
                && coche.getSprite().getX() - coche.getSprite().getWidth() / 2 < this.sprite.getX() + coche.getSprite().getWidth() + 10
                && coche.getSprite().getY() + coche.getSprite().getHeight() - 30 > this.sprite.getY() + sprite.getHeight() + coche.getSprite().getHeight() / 2
                && coche.getSprite().getY() + coche.getSprite().getHeight() - coche.getSprite().getHeight() / 2 + 40 < this.sprite.getY() + sprite.getHeight() + coche.getSprite().getHeight() / 2
                && !heChocado) {
            // This is set before the screen change, so the remaining tests in this call and all
            // later calls do nothing.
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
                        // The crash sound gets 1 s before its clip is released.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                    }
                    //Liberamos la música de la memoria interna
                    sonido.dispose();
                }
            }).start();


            // The game-over screen is set first, then the game screen is disposed.
            Screens.JUEGO.setScreen(Screens.VENTANA_GAME_OVER);
            Screens.GAMESCREEN.dispose();


        }

        //Si la rueda derecha delantera colisiona con la parte izquierda del muro
        if (coche.getSprite().getX() + coche.getSprite().getWidth() / 2 > this.sprite.getX() - coche.getSprite().getWidth() / 2 + 10
                && coche.getSprite().getX() - coche.getSprite().getWidth() / 2 < this.sprite.getX() - coche.getSprite().getWidth() / 2 + 10
                && coche.getSprite().getY() + coche.getSprite().getHeight() - 30 > this.sprite.getY() + sprite.getHeight() - coche.getSprite().getHeight() / 2
                && coche.getSprite().getY() + coche.getSprite().getHeight() - coche.getSprite().getHeight() / 2 + 40 < this.sprite.getY() + sprite.getHeight() - coche.getSprite().getHeight() / 2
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


        //Si la rueda izquierda delantera colisiona con la parte izquierda del muro
        if (coche.getSprite().getX() + coche.getSprite().getWidth() / 2 > this.sprite.getX() + coche.getSprite().getWidth() + 10
                && coche.getSprite().getX() - coche.getSprite().getWidth() / 2 < this.sprite.getX() - coche.getSprite().getWidth() / 2 + 10
                && coche.getSprite().getY() + coche.getSprite().getHeight() - 30 > this.sprite.getY() + sprite.getHeight() + coche.getSprite().getHeight() / 2
                && coche.getSprite().getY() + coche.getSprite().getHeight() - coche.getSprite().getHeight() / 2 + 40 < this.sprite.getY() + sprite.getHeight() - coche.getSprite().getHeight() / 2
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
        //Si la rueda izquierda colisiona con la parte derecha del muro
        if (coche.getSprite().getX() + coche.getSprite().getWidth() / 2 > this.sprite.getX() - coche.getSprite().getWidth() / 2 + 10
                && coche.getSprite().getX() - coche.getSprite().getWidth() / 2 < this.sprite.getX() + coche.getSprite().getWidth() + 10
                && coche.getSprite().getY() + coche.getSprite().getHeight() - 30 > this.sprite.getY() + sprite.getHeight() - coche.getSprite().getHeight() / 2
                && coche.getSprite().getY() + coche.getSprite().getHeight() - coche.getSprite().getHeight() / 2 + 40 < this.sprite.getY() + sprite.getHeight() + coche.getSprite().getHeight() / 2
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
     * Releases only the wall texture; sound clips are released by their own threads.
     */
    public void dispose() {
        muro.dispose();
    }

    public Sprite getSprite() {
        return sprite;
    }
}
