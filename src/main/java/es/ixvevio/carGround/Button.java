/*
 * Base for the on-screen buttons. It draws a texture in the rectangle bordes and, on each update,
 * checks whether a touch has just been released inside the button. bordes uses y-up drawing
 * coordinates, while the touch bounds use y-down input coordinates and are fixed at construction.
 * On a release inside, update briefly shrinks the button and runs the subclass's funcionamiento on
 * the render thread. Subclasses set texture and supply funcionamiento.
 */
package es.ixvevio.carGround;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

import java.util.Timer;
import java.util.TimerTask;

public abstract class Button {

    protected Rectangle bordes;
    protected float xMinima;
    protected float yMaxima;
    protected float xMaxima;
    protected float yMinima;
    private float xPulsado = 0;
    private float yPulsado = 0;
    private float height;
    private float width;
    protected Texture texture;

    public Button(float x, float y, float width, float height) {
        bordes = new Rectangle(x, y, width, height);
        xMinima = bordes.x;
        yMaxima = Gdx.graphics.getHeight() - bordes.y;
        xMaxima = bordes.x + bordes.width;
        // With a screen 800 high, bordes at y = 100 and 50 high give touch y from 650 to 700. A
        // later setBordes leaves these bounds unchanged.
        yMinima = Gdx.graphics.getHeight() - (bordes.y + bordes.height);
    }

    public void draw(SpriteBatch batch) {
        batch.draw(texture, bordes.x, bordes.y, bordes.width, bordes.height);
    }

    /**
     * On a press, the button is drawn at 75% size. After 50 ms, funcionamiento runs on the render
     * thread through postRunnable, and after 200 ms the size is restored. The three tasks share
     * one timer, which the restore task ends; the size restored is that of the touch area.
     */
    public void update() {
        if (sePulsaElBoton()) {
            // The size comes from the touch bounds, not from bordes, so a second press while the
            // button is shrunk still restores the full size.
            width = xMaxima - xMinima;
            height = yMaxima - yMinima;
            bordes.setWidth(width * 0.75f);
            bordes.setHeight(height * 0.75f);
            final Timer temporizador = new Timer();
            temporizador.scheduleAtFixedRate(new TimerTask() {
                public void run() {
                    Gdx.app.postRunnable(new Runnable() {
                        public void run() {
                            funcionamiento();
                        }
                    });
                    // Cancelling in the first run makes this fixed-rate task fire only once.
                    this.cancel();
                }
            }, 50, 50);
            temporizador.scheduleAtFixedRate(new TimerTask() {
                public void run() {
                    bordes.setWidth(width);
                    bordes.setHeight(height);
                    temporizador.cancel();
                }
            }, 200, 200);
            temporizador.scheduleAtFixedRate(new TimerTask() {
                public void run() {
                    this.cancel();
                }
            }, 200, 200);
            // Clearing the recorded point stops the same release from firing again on the next
            // frame, as long as the origin lies outside the bounds.
            xPulsado = 0;
            yPulsado = 0;
        }
    }

    private boolean sePulsaElBoton() {
        if (Gdx.input.isTouched()) {
            xPulsado = Gdx.input.getX();
            yPulsado = Gdx.input.getY();
        }
        // While the screen is touched, the last point is recorded and false is returned. The first
        // frame with no touch reports whether that point was inside, edges included.
        return !Gdx.input.isTouched() && xPulsado >= xMinima && xPulsado <= xMaxima && yPulsado >= yMinima && yPulsado <= yMaxima;
    }

    protected abstract void funcionamiento();

    public Rectangle getBordes() {
        return bordes;
    }

    public void setBordes(Rectangle bordes) {
        this.bordes = bordes;
    }
}
