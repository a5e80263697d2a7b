/*
 * Information button. A press shows the information window, tells it through setVentanaStart which
 * window it was opened from, and disposes that window.
 */
package es.ixvevio.carGround;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

public class ButtonInformation extends Button {

    private boolean ventanaStart;

    public ButtonInformation(float x, float y, float width, float height) {
        super(x, y, width, height);
        texture = new Texture(Gdx.files.internal("informacion.png"));
    }

    protected void funcionamiento() {
        Screens.JUEGO.setScreen(Screens.VENTANA_INFORMACION);
        VentanaInformacion info = (VentanaInformacion) Screens.VENTANA_INFORMACION;
        // ventanaStart has to be set on this button beforehand. Its default of false selects the
        // game-over window.
        info.setVentanaStart(ventanaStart);
        if (ventanaStart) {
            Screens.VENTANA_START.dispose();
        } else {
            Screens.VENTANA_GAME_OVER.dispose();
        }
        Screens.JUEGO.mostrarStartApp();
    }

    public void dispose() {
        texture.dispose();
    }

    public void setVentanaStart(boolean ventanaStart) {
        this.ventanaStart = ventanaStart;
    }
}
