/*
 * Sound toggle. A press flips the saved "sonidoActivado" flag, stores it at once and swaps the
 * icon to match.
 */
package es.ixvevio.carGround;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Texture;

public class ButtonSound extends Button {

    private Preferences preferencias = Gdx.app.getPreferences("preferencias");
    /**
     * Field initialisers run before the constructor body, so the saved flag is known when the
     * first icon is picked. It is true when the key is absent.
     */
    private boolean sonidoActivado = preferencias.getBoolean("sonidoActivado", true);

    public ButtonSound(float x, float y, float width, float height) {
        super(x, y, width, height);
        if (!sonidoActivado) {
            texture = new Texture(Gdx.files.internal("botonSound_off.png"));
        } else {
            texture = new Texture(Gdx.files.internal("botonSound.png"));
        }
    }

    @Override
    protected void funcionamiento() {
        // The old icon is freed before the new one is loaded, on every press.
        texture.dispose();
        if (sonidoActivado) {
            texture = new Texture(Gdx.files.internal("botonSound_off.png"));
            sonidoActivado = false;
            preferencias.putBoolean("sonidoActivado", sonidoActivado);
            // Flushing writes the flag at once. Other classes read this key just before playing,
            // so the change applies to the next sound.
            preferencias.flush();
        } else {
            texture = new Texture(Gdx.files.internal("botonSound.png"));
            sonidoActivado = true;
            preferencias.putBoolean("sonidoActivado", sonidoActivado);
            preferencias.flush();
        }
    }

    public void dispose() {
        texture.dispose();
    }
}
