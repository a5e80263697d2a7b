/*
 * Share button. A press plays the click sound when sound is enabled and passes the stored best
 * score, as text, to the game's compartir method.
 */
package es.ixvevio.carGround;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;

public class ButtonShare extends Button {

    private Preferences preferencias;
    private Music pulsarBoton;

    public ButtonShare(float x, float y, float width, float height) {
        super(x, y, width, height);
        texture = new Texture(Gdx.files.internal("botonShare.png"));
        preferencias = Gdx.app.getPreferences("preferencias");
        pulsarBoton = Gdx.audio.newMusic(Gdx.files.internal("pulsar.ogg"));
    }

    @Override
    protected void funcionamiento() {
        if (preferencias.getBoolean("sonidoActivado", true)) {
            pulsarBoton.play();
        }
        // The score is read as an int, with 0 when none is stored, then turned into text. For
        // example, 42 becomes "42".
        Screens.JUEGO.compartir(Integer.toString(preferencias.getInteger("best_score", 0)));
    }

    public void dispose() {
        pulsarBoton.dispose();
        texture.dispose();
    }
}
