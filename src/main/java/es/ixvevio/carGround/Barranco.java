/*
 * Draws the bridge backdrop sprite and, on each update, moves it to the given position and tests
 * it against the car. When neither pasandoPuente nor puentePasado is set and the sprite has come
 * down to the car's top edge, it plays a hit sound on a separate thread, switches to the game-over
 * window and disposes the game screen.
 */
package es.ixvevio.carGround;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

class Barranco {

    private Preferences preferencias;
    private Texture barranco;
    private Sprite sprite;
    private Music sonido;

    public Barranco() {
    }

    public Barranco(float posicionX, float posicionY, float width, float height) {
        barranco = new Texture(Gdx.files.internal("fondo_puente.png"));
        sprite = new Sprite(barranco);
        sprite.setSize(width, height);
        sprite.setPosition(posicionX, posicionY);
        preferencias = Gdx.app.getPreferences("preferencias");
    }

    public void draw(SpriteBatch batch) {
        sprite.draw(batch);
    }

    public void update(float x, float y, final Coche coche, boolean pasandoPuente, boolean puentePasado) {
        sprite.setPosition(x, y);
        // Sprite y is its bottom edge. With the car at y = 100 and 50 high, its top is 150, so any
        // sprite y of 150 or less ends the game.
        if (!pasandoPuente && !puentePasado && sprite.getY() <= coche.getSprite().getY() + coche.getSprite().getHeight()) {
            // The sound thread waits one second before freeing the music. The screen switch below
            // does not wait for it.
            new Thread(new Runnable() {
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

    public void dispose() {
        barranco.dispose();
    }

    public Sprite getSprite() {
        return sprite;
    }
}
