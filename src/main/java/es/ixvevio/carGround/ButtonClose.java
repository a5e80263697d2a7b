/*
 * Close button for the information window. A press returns to the start window when ventanaStart
 * is true and to the game-over window otherwise, then disposes the information window and this
 * button's texture.
 */
package es.ixvevio.carGround;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

public class ButtonClose extends Button {

    private boolean ventanaStart = false;

    public ButtonClose(float x, float y, float width, float height) {
        super(x, y, width, height);
        texture = new Texture(Gdx.files.internal("cerrar.png"));
    }

    public void setVentanaStart(boolean ventanaStart) {
        this.ventanaStart = ventanaStart;
    }

    /**
     * A press runs dispose, so afterwards the texture is released and the button cannot be drawn
     * again.
     */
    protected void funcionamiento() {
        dispose();
    }

    public void dispose() {
        if (ventanaStart) {
            Screens.JUEGO.setScreen(Screens.VENTANA_START);
        } else {
            Screens.JUEGO.setScreen(Screens.VENTANA_GAME_OVER);
        }
        Screens.VENTANA_INFORMACION.dispose();
        texture.dispose();
    }
}
