package es.ixvevio.carGround;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Splash screen. It draws the background, the pilot and the title, then moves to VENTANA_START
 * after about one second.
 */
public class MainScreen extends AbstractScreen {
    private SpriteBatch batch;
    private Texture fondo;
    private Texture piloto;
    private Texture nombre;

    private volatile boolean cambioPantalla = false;
    /**
     * These initializers call Gdx.graphics, so the screen must be created after the application
     * has started. They use integer division: a 1081-wide screen gives 540.
     */
    private float widthPiloto = Gdx.graphics.getWidth() / 2;
    private float heightPiloto = Gdx.graphics.getHeight() / 2;
    private float widthNombre = Gdx.graphics.getWidth() / 2;
    /**
     * The title height is a third of the screen width, not the height, e.g. 360 on a 1080-wide
     * screen.
     */
    private float heightNombre = Gdx.graphics.getWidth() / 3;

    public MainScreen(Main main) {
        super(main);
    }

    @Override
    public void show() {
        // Cogemos las referencias de la carpeta /assets
        this.batch = main.getBatch();
        this.piloto = new Texture(Gdx.files.internal("pantalla_bienvenida.png"));
        this.fondo = new Texture(Gdx.files.internal("suelo.png"));
        this.nombre = new Texture(Gdx.files.internal("nombre.png"));

        // Creamos un timer que a los 1000ms cambie el estado de la variable cambioPantalla a true y se cancele
        final Timer temporizador = new Timer();
        temporizador.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer thread; render polls this flag on the render thread.
                cambioPantalla = true;
                // Cancelling the timer inside run makes the fixed-rate task fire only once, at 1000
                // ms, and ends the timer's thread.
                temporizador.cancel();
            }
        }, 1000, 1000);
    }

    @Override
    public void render(float delta) {
        // Limpiamos la pantalla
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.begin();
        batch.draw(fondo, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        batch.draw(piloto, Gdx.graphics.getWidth() / 2 - widthPiloto / 2, Gdx.graphics.getHeight() / 2 - heightPiloto / 2, widthPiloto, heightPiloto);
        batch.draw(nombre, Gdx.graphics.getWidth() / 2 - widthNombre / 2, Gdx.graphics.getHeight() - heightNombre, widthNombre, heightNombre);
        batch.end();


        // Cambiamos la pantalla si cambioPantalla es true
        if (cambioPantalla) {
            // Textures are released right after switching. show() loads them again if this screen
            // is shown later.
            Screens.JUEGO.setScreen(Screens.VENTANA_START);
            dispose();
        }
    }

    @Override
    public void dispose() {
        this.piloto.dispose();
        this.fondo.dispose();
        this.nombre.dispose();
    }
}
