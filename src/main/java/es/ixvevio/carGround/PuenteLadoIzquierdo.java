package es.ixvevio.carGround;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Left half of a bridge. It scrolls down with the game speed, and the first time the car touches
 * it the game switches to the game-over screen.
 */
class PuenteLadoIzquierdo {

    /**
     * Set on the first hit and never cleared. Every zone test checks it, so the sound and screen
     * switch happen at most once per instance.
     */
    private boolean heChocado = false;

    private Preferences preferencias;

    private Texture izquierdo;
    private Sprite sprite;
    private Music sonido;

    /**
     * True until the texture is released after the sprite leaves the screen, so update releases it
     * only once.
     */
    private boolean desaparece = true;

    /**
     * Constructor vacio.
     */
    public PuenteLadoIzquierdo() {

    }

    /**
     * Constructor de la imagen que forma el puente en el lado izquierdo.
     *
     * @param posicionX Posicion relativa de la imagen en el eje X.
     * @param posicionY Posicion relativa de la imagen en el eje Y.
     * @param width     Anchura de la imagen.
     * @param height    altura de la imagen.
     */
    public PuenteLadoIzquierdo(float posicionX, float posicionY, float width, float height) {

        izquierdo = new Texture(Gdx.files.internal("puente_lado_izquierdo.png"));
        sprite = new Sprite(izquierdo);

        sprite.setSize(width, height);
        sprite.setPosition(posicionX, posicionY);

        // Read from the sound thread. "sonidoActivado" counts as true when it was never stored.
        preferencias = Gdx.app.getPreferences("preferencias");
    }

    /**
     * Método para mostrar la imagen del puente por pantalla
     *
     * @param batch Objeto de SpriteBatch.
     */
    public void draw(SpriteBatch batch) {
        sprite.draw(batch);
    }

    /**
     * Método para actualizar el objeto como un objeto en movimiento constante.
     *
     * @param coche Objeto del coche para actualizar en colisiones.
     */
    public void update(Coche coche) {
        // Moves down by the game speed on each call. For example, y 100 with speed 8 gives 92.
        // Screens.GAMESCREEN must be a GameScreen, or the cast throws.
        float siguientePosicionY = sprite.getY() - ((GameScreen) Screens.GAMESCREEN).velocidad_height;

        sprite.setPosition(sprite.getX(), siguientePosicionY);

        // Fully off screen once its top edge (y + height) is at or below 0. For example, height
        // 120 is off at y -120.
        if (siguientePosicionY <= sprite.getHeight() * -1 && desaparece) {
            izquierdo.dispose();
            desaparece = false;
        }

        // Collisions are tested against the position just set, not the previous one.
        comprobarColisiones(coche);
    }

    /**
     * Método para comprobar las colisiones entre varios objetos, y cambio de pantalla en caso de colision.
     *
     * @param coche Objeto del coche con el que puede colisionar el puente.
     */
    public void comprobarColisiones(Coche coche) {

        // colision haz
        if (coche.getSprite().getX() + coche.getSprite().getWidth() / 1.2 > sprite.getX() + sprite.getWidth() / 2 &&
                coche.getSprite().getX() - coche.getSprite().getWidth() / 11.5 < sprite.getX() + sprite.getWidth() / 2 &&
                coche.getSprite().getY() + coche.getSprite().getHeight() - 20 > sprite.getY() + sprite.getHeight() + sprite.getHeight() / 2 &&
                coche.getSprite().getY() + coche.getSprite().getHeight() - coche.getSprite().getHeight() / 2 + 80 < sprite.getY() + sprite.getHeight() + sprite.getHeight() / 2 &&
                !heChocado) {

            // In this zone the car's box runs from x - width/11.5 to x + width/1.2 and must cover
            // the bridge's horizontal midpoint. The point at bridge y + 1.5 * height must lie
            // between car y + height/2 + 80 and car y + height - 20.
            heChocado = true;

            // The sound runs on its own thread so the one-second wait below does not stall the
            // caller. Each hit creates and disposes its own Music.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    sonido = Gdx.audio.newMusic(Gdx.files.internal("golpe.ogg"));

                    if (preferencias.getBoolean("sonidoActivado", true)) {
                        sonido.play();
                    }
                    try {
                        // Keeps the sound alive for about one second before disposing it. An
                        // interrupt only ends the wait early.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                    }

                    sonido.dispose();
                }
            }).start();

            // The screen is switched before the game screen is disposed. The remaining zone tests
            // in this call still run, but heChocado stops them.
            Screens.JUEGO.setScreen(Screens.VENTANA_GAME_OVER);
            Screens.GAMESCREEN.dispose();
        }

        // colision abajo
        if (coche.getSprite().getX() + coche.getSprite().getWidth() / 1.2 > sprite.getX() - sprite.getWidth() / 2 &&
                coche.getSprite().getX() - coche.getSprite().getWidth() / 11.5 < sprite.getX() - sprite.getWidth() / 2 &&
                coche.getSprite().getY() + coche.getSprite().getHeight() - 20 > sprite.getY() + sprite.getHeight() - sprite.getHeight() &&
                coche.getSprite().getY() + coche.getSprite().getHeight() - coche.getSprite().getHeight() / 2 + 80 < sprite.getY() + sprite.getHeight() - sprite.getHeight() / 2 &&
                !heChocado) {

            // Same action as the first zone with different bounds. Only the first zone that
            // matches in a call acts.
            heChocado = true;

            new Thread(new Runnable() {
                @Override
                public void run() {
                    sonido = Gdx.audio.newMusic(Gdx.files.internal("golpe.ogg"));

                    if (preferencias.getBoolean("sonidoActivado", true)) {
                        sonido.play();
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                    }

                    sonido.dispose();
                }
            }).start();

            Screens.JUEGO.setScreen(Screens.VENTANA_GAME_OVER);
            Screens.GAMESCREEN.dispose();
        }

        // colision ambos
        if (coche.getSprite().getX() + coche.getSprite().getWidth() / 1.2 > sprite.getX() + sprite.getWidth() / 2 &&
                coche.getSprite().getX() - coche.getSprite().getWidth() / 11.5 < sprite.getX() - sprite.getWidth() / 2 &&
                coche.getSprite().getY() + coche.getSprite().getHeight() - 20 > sprite.getY() + sprite.getHeight() + sprite.getHeight() / 2 &&
                coche.getSprite().getY() + coche.getSprite().getHeight() - coche.getSprite().getHeight() / 2 + 80 < sprite.getY() + sprite.getHeight() - sprite.getHeight() &&
                !heChocado) {

            heChocado = true;

            new Thread(new Runnable() {
                @Override
                public void run() {
                    sonido = Gdx.audio.newMusic(Gdx.files.internal("golpe.ogg"));

                    if (preferencias.getBoolean("sonidoActivado", true)) {
                        sonido.play();
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                    }

                    sonido.dispose();
                }
            }).start();

            Screens.JUEGO.setScreen(Screens.VENTANA_GAME_OVER);
            Screens.GAMESCREEN.dispose();
        }

        // colision centro
        if (coche.getSprite().getX() + coche.getSprite().getWidth() / 1.2 > sprite.getX() - sprite.getWidth() / 2 &&
                coche.getSprite().getX() - coche.getSprite().getWidth() / 11.5 < sprite.getX() + sprite.getWidth() / 2 &&
                coche.getSprite().getY() + coche.getSprite().getHeight() - 20 > sprite.getY() + sprite.getHeight() - sprite.getHeight() &&
                coche.getSprite().getY() + coche.getSprite().getHeight() - coche.getSprite().getHeight() / 2 + 80 < sprite.getY() + sprite.getHeight() + sprite.getHeight() / 2 &&
                !heChocado) {

            heChocado = true;

            new Thread(new Runnable() {
                @Override
                public void run() {
                    sonido = Gdx.audio.newMusic(Gdx.files.internal("golpe.ogg"));

                    if (preferencias.getBoolean("sonidoActivado", true)) {
                        sonido.play();
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                    }

                    sonido.dispose();
                }
            }).start();

            Screens.JUEGO.setScreen(Screens.VENTANA_GAME_OVER);
            Screens.GAMESCREEN.dispose();
        }


    }

    /**
     * Metodo para destruir las imagenes y leviando del cache de memoria.
     */
    public void dispose() {
        // Releases the texture. The sprite must not be drawn after this.
        izquierdo.dispose();
    }

    /**
     * Getter para recuperar la imagen en formato Sprite (desde otras clases).
     *
     * @return Sprite de la imagen del puente izquierdo.
     */
    public Sprite getSprite() {
        return sprite;
    }
}
