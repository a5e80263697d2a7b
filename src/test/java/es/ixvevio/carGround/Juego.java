package es.ixvevio.carGround;

import static org.junit.Assert.fail;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessFileHandle;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.audio.MockMusic;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The game as the phone runs it, on libGDX's headless backend, driven frame by frame from the
 * test's thread. It stands in for the phone: a screen of the given size, a GPU that answers
 * shaders as compiled and linked, a touch screen and keys that the test sets, a speaker that
 * records what plays, and the phone's answers to Main's calls, recorded. Its preferences live in
 * a folder of their own.
 */
class Juego extends HeadlessApplication {

    /** Touch points of the buttons on a 540x960 screen (touch y grows downward). */
    static final int[] PLAY = {135, 645}, SHARE = {420, 645}, SONIDO = {465, 75}, INFORMACION = {75, 75};

    final List<String> llamadas = new CopyOnWriteArrayList<>();
    final List<Sonido> sonidos = new CopyOnWriteArrayList<>();
    final Main main;
    private final Pantalla pantalla = new Pantalla();
    private final Tactil tactil = new Tactil();
    private final File carpeta;
    private final Map<String, Preferences> preferencias = new ConcurrentHashMap<>();
    private volatile boolean cerrado;
    private int dibujados, dibujando;

    Juego(int ancho, int alto) {
        super(new Main(new IOperations() {
            public void compartir(String puntos) {
                ((Juego) Gdx.app).llamadas.add("compartir " + puntos);
            }

            public void mostrarStartApp() {
                ((Juego) Gdx.app).llamadas.add("StartApp");
            }

            public void mostrarTappx() {
                ((Juego) Gdx.app).llamadas.add("Tappx");
            }
        }));
        main = (Main) listener;
        try {
            carpeta = Files.createTempDirectory("preferencias").toFile();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        pantalla.ancho = ancho;
        pantalla.alto = alto;
        Gdx.graphics = pantalla;
        Gdx.input = tactil;
        Gdx.audio = new Altavoz();
        Gdx.gl = Gdx.gl20 = gpu();
        main.create();
    }

    /** The test's thread runs the frames, so the backend's own loop does nothing. */
    @Override
    protected void mainLoop() {
    }

    @Override
    public Preferences getPreferences(String nombre) {
        return preferencias.computeIfAbsent(nombre, n -> new HeadlessPreferences(new HeadlessFileHandle(new File(carpeta, n), FileType.Absolute)));
    }

    Preferences preferencias() {
        return getPreferences("preferencias");
    }

    /** The preferences as stored, as the game reads them when it starts again. */
    Preferences guardadas() {
        return new HeadlessPreferences(new HeadlessFileHandle(new File(carpeta, "preferencias"), FileType.Absolute));
    }

    /** One frame at about 60 per second, so the game's timers run as on the phone. */
    void frame() {
        executeRunnables();
        pantalla.incrementFrameId();
        dibujando = 0;
        main.render();
        dibujados = dibujando;
        pantalla.updateTime();
        tactil.pulsadas.clear();
        try {
            Thread.sleep(16);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    void frames(int n) {
        for (int i = 0; i < n; i++) {
            frame();
        }
    }

    /** Frames until the condition holds, for ten seconds at most. */
    void hasta(String que, BooleanSupplier condicion) {
        for (int i = 0; i < 600 && !condicion.getAsBoolean(); i++) {
            frame();
        }
        if (!condicion.getAsBoolean()) {
            fail("never: " + que);
        }
    }

    void tocar(int x, int y) {
        tactil.x = x;
        tactil.y = y;
        tactil.tocando = true;
    }

    void soltar() {
        tactil.tocando = false;
    }

    /** A press and a release on a point, as a finger taps a button. */
    void pulsar(int[] punto) {
        tocar(punto[0], punto[1]);
        frame();
        soltar();
        frame();
    }

    /** A key held for a few frames, as a finger presses BACK; the sprites drawn as it went down. */
    int tecla(int tecla) {
        tactil.teclas.add(tecla);
        tactil.pulsadas.add(tecla);
        frame();
        int alPulsar = dibujados;
        frames(2);
        tactil.teclas.remove(tecla);
        return alPulsar;
    }

    Screen pantalla() {
        return main.getScreen();
    }

    /** Play on the start screen, after the splash, or Continue on the game-over screen. */
    GameScreen jugar() {
        hasta("the start or game-over screen", () -> pantalla() == Screens.VENTANA_START || pantalla() == Screens.VENTANA_GAME_OVER);
        pulsar(PLAY);
        hasta("a run", () -> pantalla() instanceof GameScreen);
        return (GameScreen) pantalla();
    }

    /** The run goes on with no obstacle, or only those the test adds; those removed are freed. */
    void despejar() {
        Juego.<List<Muro>>campo(Screens.GAMESCREEN, "muros").forEach(Muro::dispose);
        Juego.<List<Puente>>campo(Screens.GAMESCREEN, "puentes").forEach(Puente::dispose);
        Juego.<List<?>>campo(Screens.GAMESCREEN, "muros").clear();
        Juego.<List<?>>campo(Screens.GAMESCREEN, "puentes").clear();
    }

    /** A run with the given score that ends on a wall just in front of the car. */
    GameScreen carreraHasta(int puntos) {
        GameScreen carrera = jugar();
        despejar();
        carrera.puntos = puntos;
        Coche coche = campo(carrera, "coche");
        Juego.<List<Muro>>campo(carrera, "muros").add(new Muro(coche.getSprite().getX(), 250, 180, 90));
        frame();
        return carrera;
    }

    /** Sprites drawn in the last frame. */
    int dibujados() {
        return dibujados;
    }

    boolean sono(String fichero) {
        return sonidos.stream().anyMatch(s -> s.nombre.equals(fichero) && s.veces > 0);
    }

    void cerrar() {
        cerrado = true;
        for (File f : carpeta.listFiles()) {
            f.delete();
        }
        carpeta.delete();
    }

    @SuppressWarnings("unchecked")
    static <T> T campo(Object objeto, String nombre) {
        try {
            return (T) buscar(objeto, nombre).get(objeto);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    static void poner(Object objeto, String nombre, Object valor) {
        try {
            buscar(objeto, nombre).set(objeto, valor);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    private static Field buscar(Object objeto, String nombre) {
        for (Class<?> c = objeto.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field campo = c.getDeclaredField(nombre);
                campo.setAccessible(true);
                return campo;
            } catch (NoSuchFieldException e) {
                // it is declared higher up
            }
        }
        throw new AssertionError("no field " + nombre);
    }

    /** The phone's GPU: shaders compile and link, and each sprite drawn is counted. */
    private GL20 gpu() {
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, (gl, metodo, args) -> {
            String nombre = metodo.getName();
            if ((nombre.equals("glGetShaderiv") || nombre.equals("glGetProgramiv"))
                    && ((int) args[1] == GL20.GL_COMPILE_STATUS || (int) args[1] == GL20.GL_LINK_STATUS)) {
                ((IntBuffer) args[2]).put(0, 1);
            }
            if (nombre.equals("glDrawElements")) {
                dibujando += (int) args[1] / 6;
            }
            Class<?> tipo = metodo.getReturnType();
            return tipo == int.class ? (Object) 1 : tipo == boolean.class ? (Object) false : tipo == float.class ? (Object) 0f : tipo == String.class ? "" : null;
        });
    }

    private static class Pantalla extends MockGraphics {
        int ancho, alto;

        @Override
        public int getWidth() {
            return ancho;
        }

        @Override
        public int getHeight() {
            return alto;
        }
    }

    private static class Tactil extends MockInput {
        volatile boolean tocando;
        volatile int x, y;
        final Set<Integer> teclas = new HashSet<>(), pulsadas = new HashSet<>();

        @Override
        public boolean isTouched() {
            return tocando;
        }

        @Override
        public int getX() {
            return x;
        }

        @Override
        public int getY() {
            return y;
        }

        @Override
        public boolean isKeyPressed(int tecla) {
            return teclas.contains(tecla);
        }

        @Override
        public boolean isKeyJustPressed(int tecla) {
            return pulsadas.contains(tecla);
        }
    }

    private class Altavoz extends MockAudio {
        @Override
        public Music newMusic(FileHandle fichero) {
            Sonido sonido = new Sonido(fichero.name());
            sonidos.add(sonido);
            return sonido;
        }
    }

    /** A clip that records its plays. Once the test is over it ends the thread that plays it. */
    class Sonido extends MockMusic {
        final String nombre;
        volatile int veces;
        volatile boolean sonando;

        Sonido(String nombre) {
            this.nombre = nombre;
        }

        @Override
        public void play() {
            terminado();
            veces++;
            sonando = true;
        }

        @Override
        public void stop() {
            terminado();
            sonando = false;
        }

        @SuppressWarnings("removal")
        private void terminado() {
            if (cerrado) {
                throw new ThreadDeath();
            }
        }
    }
}
