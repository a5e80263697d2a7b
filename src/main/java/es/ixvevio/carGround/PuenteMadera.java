package es.ixvevio.carGround;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Wooden part of a bridge. It scrolls down, gives one point once the car is past it, and reports
 * whether the car is on it or has passed it.
 */
class PuenteMadera {

    private boolean puentePasado = false;
    /**
     * Both flags start false and stay false until one of the zones below matches. After that they
     * are always opposite.
     */
    private boolean pasandoPuente = false;

    /**
     * Makes the point count only once per bridge.
     */
    private boolean pasado = false;

    private Preferences preferencias;

    private Texture madera;
    private Sprite sprite;
    private Music puntoGanado;

    private boolean desaparece = true;

    /**
     * Constructor vacio.
     */
    public PuenteMadera() {

    }

    /**
     * Constructor de la imagen que forma el puente de madera.
     *
     * @param posicionX Posicion relativa de la imagen en el eje X.
     * @param posicionY Posicion relativa de la imagen en el eje Y.
     * @param width     Anchura de la imagen.
     * @param height    altura de la imagen.
     */
    public PuenteMadera(float posicionX, float posicionY, float width, float height) {

        madera = new Texture(Gdx.files.internal("puente_madera.png"));
        sprite = new Sprite(madera);

        sprite.setSize(width, height);
        sprite.setPosition(posicionX, posicionY);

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
     * @param coche Objeto del coche para actualizar y comprobar colisiones.
     */
    public void update(Coche coche) {
        float siguientePosicionY = sprite.getY() - ((GameScreen) Screens.GAMESCREEN).velocidad_height;

        sprite.setPosition(sprite.getX(), siguientePosicionY);

        if (siguientePosicionY <= sprite.getHeight() * -1 && desaparece) {
            madera.dispose();

            desaparece = false;
        }

        // Scores when the bridge's top edge is at or below the car's bottom. For example, bridge y
        // 40 with height 60 and car y 100 scores, since 100 <= 100.
        if (sprite.getY() + sprite.getHeight() <= coche.getSprite().getY() && !pasado) {
            ((GameScreen) Screens.GAMESCREEN).puntos++;
            // The sound plays on its own thread and is disposed after 250 ms, so the caller does
            // not wait.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    puntoGanado = Gdx.audio.newMusic(Gdx.files.internal("ganar_punto.ogg"));

                    if (preferencias.getBoolean("sonidoActivado", true)) {
                        puntoGanado.play();
                    }

                    try {
                        Thread.sleep(250);
                    } catch (InterruptedException e) {
                    }

                    puntoGanado.dispose();
                }
            }).start();

            pasado = true;
        }

        // Ha pasado el puente de madera
        if (coche.getSprite().getX() + coche.getSprite().getWidth() / 1.4 > sprite.getX() + sprite.getWidth() / 2 &&
                coche.getSprite().getX() - coche.getSprite().getWidth() / 11.5 < sprite.getX() + sprite.getWidth() / 2 &&
                coche.getSprite().getY() + coche.getSprite().getHeight() / 2 > sprite.getY() + sprite.getHeight() + sprite.getHeight() / 2 &&
                coche.getSprite().getY() - coche.getSprite().getHeight() < sprite.getY() + sprite.getHeight() + sprite.getHeight() / 2) {

            // The car covers the bridge's horizontal midpoint, and the point at bridge y + 1.5 *
            // height lies between car y - height and car y + height/2.
            pasandoPuente = false;
            puentePasado = true;

        }

        // Cruza el puente de madera
        if (coche.getSprite().getX() + coche.getSprite().getWidth() / 1.4 > sprite.getX() - sprite.getWidth() / 2 &&
                coche.getSprite().getX() - coche.getSprite().getWidth() / 11.5 < sprite.getX() + sprite.getWidth() / 2 &&
                coche.getSprite().getY() + coche.getSprite().getHeight() - 10 > sprite.getY() + sprite.getHeight() - sprite.getHeight() &&
                coche.getSprite().getY() + coche.getSprite().getHeight() - coche.getSprite().getHeight() / 2 < sprite.getY() + sprite.getHeight() + sprite.getHeight() / 2) {

            // Tested after the "passed" zone. When both match in one call, this one's values win.
            pasandoPuente = true;
            puentePasado = false;

        }

    }


    /**
     * Getter para recuperar si el coche esta pasando por el puente.
     *
     * @return Valor de si el coche esta pasando por el puente.
     */
    public boolean getPasandoPuente() {
        return pasandoPuente;
    }

    /**
     * Getter para recuperar si el coche ha pasado el puente correctamente.
     *
     * @return Valor de si el coche ha pasado el puente.
     */
    public boolean getPuentePasado() {
        return puentePasado;
    }

    /**
     * Metodo para destruir las imagenes y leviando del cache de memoria.
     */
    public void dispose() {
        madera.dispose();
    }

    /**
     * Getter para recuperar la imagen en formato Sprite (desde otras clases).
     *
     * @return Sprite de la imagen del puente de madera.
     */
    public Sprite getSprite() {
        return sprite;
    }

}
