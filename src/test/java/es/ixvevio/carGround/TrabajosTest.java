/*
 * Plays each of the game's jobs once on a headless 540x960 game, as a user would: the splash, the
 * start screen, a run with steering, braking and scoring, the crash and game-over screen, sound,
 * sharing, information and ads. Taps land on the button points from Juego, obstacles are swapped
 * for placed ones through reflection, and results are read from sprite counts, stored preferences,
 * recorded sounds and the recorded calls to the phone.
 */
package es.ixvevio.carGround;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.glutils.FileTextureData;

import java.util.List;

import org.junit.After;
import org.junit.Test;

/**
 * One test for each job the game offers, played as on a 540x960 phone.
 */
public class TrabajosTest {

    private final Juego juego = new Juego(540, 960);

    @After
    public void cerrar() {
        juego.cerrar();
    }

    @Test
    public void arrancaConLaBienvenidaYPasaAlInicio() {
        // Main is registered in Screens.JUEGO and opens on the splash, which is still up after 20
        // frames, about a third of a second at 16 ms each.
        assertSame(juego.main, Screens.JUEGO);
        assertSame(Screens.MAINSCREEN, juego.pantalla());
        juego.frames(20);
        assertSame(Screens.MAINSCREEN, juego.pantalla());
        juego.hasta("the start screen", () -> juego.pantalla() == Screens.VENTANA_START);
    }

    @Test
    public void elInicioDibujaFondoTituloYBotonesConMusica() {
        juego.hasta("the start screen", () -> juego.pantalla() == Screens.VENTANA_START);
        juego.frame();
        // background, title, Play, Share, Sound and Information
        assertEquals(6, juego.dibujados());
        // The start screen's music clip has been started.
        assertTrue(musica().sonando);
    }

    @Test
    public void unaCarreraHaceBajarElSueloYLosObstaculosUnoTrasOtro() {
        GameScreen carrera = juego.jugar();
        Sprite suelo = Juego.<Suelo>campo(carrera, "tierra1").getSprite();
        Coche coche = Juego.campo(carrera, "coche");
        List<Muro> muros = Juego.campo(carrera, "muros");
        List<Puente> puentes = Juego.campo(carrera, "puentes");
        juego.despejar();
        // A bridge whose planks come down under the car, as the fifth obstacle of the run.
        puentes.add(new Puente(coche.getSprite().getX() - 45, 960, 195, 330));
        Juego.poner(carrera, "numeroTexturas", 4);
        float y = suelo.getY();
        juego.frame();
        // The ground moves down 6.9 in one frame, the vertical speed on a 540-wide screen.
        assertEquals(y - 6.9f, suelo.getY(), 1e-3);

        // The run starts with one obstacle, so a count of two means the next one has spawned,
        // above 900 near the top of the screen.
        juego.hasta("the next obstacle", () -> muros.size() + puentes.size() == 2);
        // With no walls the new obstacle is the second bridge, index 1, since the placed bridge is
        // still in the list.
        Sprite siguiente = muros.isEmpty() ? puentes.get(1).getSprite() : muros.get(0).getSprite();
        assertTrue(siguiente.getY() > 900);
        // Passing the fifth obstacle raises velocidad_width from 5.4 to 5.7.
        assertEquals(5.4f + 0.3f, carrera.velocidad_width, 1e-3);
        assertSame(carrera, juego.pantalla());
    }

    @Test
    public void elCocheVaHaciaLaMitadTocadaSinSalirseYElPolvoLeSigue() {
        GameScreen carrera = juego.jugar();
        juego.despejar();
        Coche coche = Juego.campo(carrera, "coche");
        Object polvo = Juego.campo(coche, "polvo");
        // A touch on the left half moves the car 7.275 px in one frame from its start at 180.
        juego.tocar(100, 480);
        juego.frame();
        assertEquals(180 - 7.275f, coche.getSprite().getX(), 1e-3);
        // Another 30 frames would cover about 218 px, more than the 180 to the left edge, so the
        // car must stop at 0 with its dust.
        juego.frames(30);
        assertEquals(0, coche.getSprite().getX(), 0);
        assertEquals(0, (float) Juego.campo(polvo, "posicionX"), 0);
        juego.tocar(500, 480);
        // From 0 it needs about 60 frames (435 / 7.275) to reach 540 - 105 = 435, the right edge
        // minus the car's width; 70 frames check that it stops there.
        juego.frames(70);
        juego.soltar();
        assertEquals(540 - 105, coche.getSprite().getX(), 1e-3);
        assertEquals(540 - 105, (float) Juego.campo(polvo, "posicionX"), 1e-3);
    }

    @Test
    public void frenarRalentizaLaCarreraTresSegundosYMedio() {
        GameScreen carrera = juego.jugar();
        juego.despejar();
        Coche coche = Juego.campo(carrera, "coche");
        long inicio = System.nanoTime();
        // One touch on the brake point takes 1.3125 off both speeds at once and plays the low
        // speed sound.
        juego.tocar(232, 790);
        juego.frame();
        juego.soltar();
        assertEquals(6.9f - 1.3125f, carrera.velocidad_height, 1e-3);
        assertEquals(5.4f - 1.3125f, carrera.velocidad_width, 1e-3);
        assertTrue(juego.sono("velocidad_baja.ogg"));
        juego.hasta("the brake icon", () -> Juego.<Boolean>campo(coche, "mostrarFreno"));

        juego.hasta("the speed back", () -> carrera.velocidad_height > 6.8f);
        // The speed is back near 6.9 only after more than 3.4 s of real time, which the 16 ms
        // sleep in each frame makes real.
        assertTrue(System.nanoTime() - inicio > 3_400_000_000L);
        assertEquals(5.4f, carrera.velocidad_width, 1e-3);
        juego.hasta("the high speed sound", () -> juego.sono("velocidad_alta.ogg"));
    }

    @Test
    public void cadaObstaculoPasadoDaUnPuntoConSonido() {
        GameScreen carrera = juego.jugar();
        juego.despejar();
        Muro muro = new Muro(0, 0, 180, 90);
        // Its successor was already spawned, so nothing else comes down.
        muro.setCrearTexture(false);
        Juego.<List<Muro>>campo(carrera, "muros").add(muro);
        // The wall starts at y 0, already passed, so the first frame scores it.
        juego.frame();
        assertEquals(1, carrera.puntos);
        // three ground tiles, two ravines, the wall, the car, its dust and the score
        assertEquals(9, juego.dibujados());
        juego.hasta("the point sound", () -> juego.sono("ganar_punto.ogg"));
    }

    @Test
    public void chocarGuardaLaCarreraYAbreElFinDePartida() {
        // A crash at 3 with fresh preferences stores 3 as both last and best, raises NEW and sets
        // the game-over counter to 1.
        juego.carreraHasta(3);
        assertSame(Screens.VENTANA_GAME_OVER, juego.pantalla());
        Preferences preferencias = juego.guardadas();
        assertEquals(3, preferencias.getInteger("your_score"));
        assertEquals(3, preferencias.getInteger("best_score"));
        assertEquals(1, preferencias.getInteger("nueva_puntuacion"));
        assertEquals(1, preferencias.getInteger("mostrarStartApp"));
        juego.hasta("the crash sound", () -> juego.sono("golpe.ogg"));
    }

    @Test
    public void elFinDePartidaMuestraLasPuntuacionesYContinuarEmpiezaOtra() {
        GameScreen carrera = juego.carreraHasta(3);
        // Draws game over: with score 3 and NEW, 1 + 10 + 1 + 10 + 1 + 3 + 4 = 30 sprites.
        juego.frame();
        // background, YOUR SCORE, 3, BEST SCORE, 3, NEW and four buttons; a space is drawn empty
        assertEquals(1 + 10 + 1 + 10 + 1 + 3 + 4, juego.dibujados());

        // Continue sits on the PLAY point and starts a new run from zero.
        GameScreen otra = juego.jugar();
        assertNotSame(carrera, otra);
        assertEquals(0, otra.puntos);
    }

    @Test
    public void elSonidoSeApagaYLaMusicaYLosSonidosLoObedecen() {
        juego.hasta("the start screen", () -> juego.pantalla() == Screens.VENTANA_START);
        // The sound button stores sonidoActivado as false, shows its off image and stops the
        // music.
        juego.pulsar(Juego.SONIDO);
        juego.hasta("sound off stored", () -> !juego.guardadas().getBoolean("sonidoActivado", true));
        Button sonido = Juego.campo(Screens.VENTANA_START, "sonido");
        assertEquals("botonSound_off.png", ((FileTextureData) sonido.texture.getTextureData()).getFileHandle().name());
        juego.hasta("the music stopped", () -> !musica().sonando);

        // Share still calls out to the phone with sound off, but the tap sound does not play.
        juego.pulsar(Juego.SHARE);
        juego.hasta("the share", () -> !juego.llamadas.isEmpty());
        assertFalse(juego.sono("pulsar.ogg"));
    }

    @Test
    public void compartirEnviaLaMejorPuntuacionGuardada() {
        // A best score stored before the start screen opens is what share sends.
        juego.preferencias().putInteger("best_score", 7);
        juego.hasta("the start screen", () -> juego.pantalla() == Screens.VENTANA_START);
        juego.pulsar(Juego.SHARE);
        juego.hasta("the share", () -> !juego.llamadas.isEmpty());
        assertEquals(List.of("compartir 7"), juego.llamadas);
        assertTrue(juego.sono("pulsar.ogg"));
    }

    @Test
    public void laInformacionSeAbreConUnAnuncioYCerrarVuelveAlInicio() {
        juego.hasta("the start screen", () -> juego.pantalla() == Screens.VENTANA_START);
        juego.pulsar(Juego.INFORMACION);
        juego.hasta("the information", () -> juego.pantalla() == Screens.VENTANA_INFORMACION);
        // Opening information shows the StartApp ad once.
        assertEquals(List.of("StartApp"), juego.llamadas);
        juego.frame();
        // the instructions and Close
        assertEquals(2, juego.dibujados());
        // Close sits where Information was.
        juego.pulsar(Juego.INFORMACION);
        juego.hasta("the start screen again", () -> juego.pantalla() == Screens.VENTANA_START);
    }

    @Test
    public void elPrimerFinDePartidaMuestraTappx() {
        juego.carreraHasta(0);
        // With fresh preferences the first crash sets the counter to 1, which shows Tappx.
        assertEquals(List.of("Tappx"), juego.llamadas);
    }

    private Juego.Sonido musica() {
        // Optional.get throws NoSuchElementException if the music clip was never created.
        return juego.sonidos.stream().filter(s -> s.nombre.equals("musica_fondo.ogg")).findFirst().get();
    }
}
