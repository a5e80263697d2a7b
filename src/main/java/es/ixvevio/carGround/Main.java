/*
 * Entry point as a libgdx Game. It owns the single SpriteBatch that screens fetch through
 * getBatch, and it passes compartir, mostrarStartApp and mostrarTappx to the IOperations given to
 * the constructor. create stores itself and all five screens in static fields of Screens and
 * starts on MAINSCREEN. The forwarding methods need the one-argument constructor, because the
 * no-argument one leaves myOperations null.
 */
package es.ixvevio.carGround;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Main extends Game {
    private SpriteBatch batch;

    private IOperations myOperations;

    public Main() {
    }

    public Main(IOperations myOperations) {
        this.myOperations = myOperations;
    }

    public void compartir(String puntos) {
        this.myOperations.compartir(puntos);
    }

    public void mostrarStartApp() {
        this.myOperations.mostrarStartApp();
    }

    public void mostrarTappx() {
        this.myOperations.mostrarTappx();
    }

    @Override
    public void create() {
        // Created before any screen, since screens fetch it in show.
        this.batch = new SpriteBatch();

        // Guardamos las instancia en singleton
        Screens.JUEGO = this;

        // Keeps Android's back key from leaving the app, so screens can read it as
        // Input.Keys.BACK.
        Gdx.input.setCatchBackKey(true);

        // Creamos las screens
        Screens.MAINSCREEN = new MainScreen(this);
        Screens.VENTANA_START = new VentanaStart(this);
        Screens.GAMESCREEN = new GameScreen(this);
        Screens.VENTANA_GAME_OVER = new VentanaGameOver(this);
        Screens.VENTANA_INFORMACION = new VentanaInformacion(this);

        // Establecemos la pantalla inicial
        this.setScreen(Screens.MAINSCREEN);
    }

    @Override
    public void dispose() {
        this.batch.dispose();
        // Every screen is disposed here whether or not it was ever shown.
        Screens.GAMESCREEN.dispose();
        Screens.MAINSCREEN.dispose();
        Screens.VENTANA_GAME_OVER.dispose();
        Screens.VENTANA_START.dispose();
        Screens.VENTANA_INFORMACION.dispose();
        // Game.dispose hides the current screen, if any.
        super.dispose();
    }

    public SpriteBatch getBatch() {
        return this.batch;
    }
}
