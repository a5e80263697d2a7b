/*
 * Play or continue button. A press plays the click sound when sound is enabled, disposes the
 * current window and shows the game screen. setTexture supplies both the image and the choice
 * between starting and continuing, so it must be called before the button is drawn or pressed.
 */
package es.ixvevio.carGround;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;

public class ButtonPlay extends Button {

    private String imagen;
    private Preferences preferencias = Gdx.app.getPreferences("preferencias");
    private Music pulsarBoton = Gdx.audio.newMusic(Gdx.files.internal("pulsar.ogg"));

    public ButtonPlay(float x, float y, float width, float height) {
        super(x, y, width, height);
    }

    @Override
    protected void funcionamiento() {
        if (preferencias.getBoolean("sonidoActivado", true)) {
            pulsarBoton.play();
        }
        // With "botonContinuar.png" a fresh GameScreen replaces the stored one. Any other image
        // shows the existing Screens.GAMESCREEN.
        if (imagen.equals("botonContinuar.png")) {
            Screens.VENTANA_GAME_OVER.dispose();
            Screens.GAMESCREEN = new GameScreen(Screens.JUEGO);
        } else {
            Screens.VENTANA_START.dispose();
        }
        Screens.JUEGO.setScreen(Screens.GAMESCREEN);
    }

    public void setTexture(String imagen) {
        this.imagen = imagen;
        texture = new Texture(Gdx.files.internal(imagen));
    }

    public void dispose() {
        try {
            // Waits 250 ms before freeing the click sound, so a sound started by the press has
            // that long to play.
            Thread.sleep(250);
        } catch (InterruptedException e) {
        }

        pulsarBoton.dispose();
        texture.dispose();
    }
}
