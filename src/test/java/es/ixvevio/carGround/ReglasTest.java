/*
 * Checks the finer rules of a run and its menus on a headless 540x960 game: walls turning at the
 * screen edges, where a bridge can be crossed, one point per obstacle, when the best score and NEW
 * change, how brakes overlap or end on a crash, that textures are freed, when ads show and how
 * sizes follow the screen. Each test plays a fresh game and closes it afterwards, and many clear
 * the run's obstacles and place their own through reflection.
 */
package es.ixvevio.carGround;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Texture;

import java.util.List;

import org.junit.After;
import org.junit.Test;

/**
 * The rules that the game's jobs rest on.
 */
public class ReglasTest {

    /**
     * Not final because lasMedidasSiguenElAnchoDeLaPantalla replaces it with a game of another
     * size.
     */
    private Juego juego = new Juego(540, 960);

    @After
    public void cerrar() {
        // Deletes the preference folder, and from then on any clip's play or stop ends the thread
        // that calls it.
        juego.cerrar();
    }

    @Test
    public void unMuroDaLaVueltaEnLosBordesDeLaPantalla() {
        GameScreen carrera = juego.jugar();
        juego.despejar();
        Coche coche = Juego.campo(carrera, "coche");

        // Starts flush with the right edge, at 540 - 180 = 360, heading right.
        Muro derecha = new Muro(540 - 180, 800, 180, 90);
        Juego.poner(derecha, "direccionIzquierda", false);
        float mayor = 0;
        for (int i = 0; i < 5; i++) {
            derecha.update(coche);
            mayor = Math.max(mayor, derecha.getSprite().getX());
        }
        // Expected to go one 5.4 step out, to 365.4, then turn: the last four steps bring it back
        // to 365.4 - 21.6 = 343.8.
        assertEquals(540 - 180 + 5.4f, mayor, 1e-3);
        assertEquals(540 - 180 + 5.4f - 4 * 5.4f, derecha.getSprite().getX(), 1e-3);

        Muro izquierda = new Muro(0, 800, 180, 90);
        Juego.poner(izquierda, "direccionIzquierda", true);
        float menor = 0;
        for (int i = 0; i < 5; i++) {
            izquierda.update(coche);
            menor = Math.min(menor, izquierda.getSprite().getX());
        }
        // Mirrored on the left: from 0 it reaches -5.4 once, then four steps right end at 16.2.
        assertEquals(-5.4f, menor, 1e-3);
        assertEquals(-5.4f + 4 * 5.4f, izquierda.getSprite().getX(), 1e-3);
    }

    @Test
    public void unPuenteSeCruzaPorLaMaderaYElBarrancoDeAlLadoTerminaLaCarrera() {
        GameScreen carrera = juego.jugar();
        juego.despejar();
        List<Puente> puentes = Juego.campo(carrera, "puentes");
        Coche coche = Juego.campo(carrera, "coche");
        float x = coche.getSprite().getX();

        // Placed 45 px left of the car so that the car drives over its planks; crossing it scores
        // the first point and the run goes on.
        puentes.add(new Puente(x - 45, 960, 195, 330));
        juego.hasta("the bridge crossed", () -> carrera.puntos == 1);
        assertSame(carrera, juego.pantalla());

        // Its right side begins 5 px past the car's right front wheel (x + 105 / 1.2), on the planks.
        juego.despejar();
        puentes.add(new Puente(x - 72.5f, 960, 195, 330));
        juego.hasta("the bridge crossed by its right side", () -> carrera.puntos == 2);
        assertSame(carrera, juego.pantalla());

        juego.despejar();
        Puente lejos = new Puente(540 - 195, 960, 195, 330);
        // Without a successor, no other obstacle comes down to end the run first.
        lejos.setCrearTexture(false);
        puentes.add(lejos);
        juego.hasta("the ravine reached", () -> juego.pantalla() == Screens.VENTANA_GAME_OVER);
        // The run ended only once the bridge's y plus 37.5 had come down to the car's top edge,
        // not as soon as the bridge appeared.
        assertTrue(lejos.getSprite().getY() + 37.5f <= coche.getSprite().getY() + coche.getSprite().getHeight());
    }

    @Test
    public void cadaMuroYCadaPuentePuntuanUnaSolaVez() {
        GameScreen carrera = juego.jugar();
        juego.despejar();
        // Both start already below the screen and neither spawns a successor, so ten frames must
        // still give just one point each.
        Muro muro = new Muro(0, -100, 180, 90);
        Puente puente = new Puente(300, -400, 195, 330);
        muro.setCrearTexture(false);
        puente.setCrearTexture(false);
        Juego.<List<Muro>>campo(carrera, "muros").add(muro);
        Juego.<List<Puente>>campo(carrera, "puentes").add(puente);
        juego.frames(10);
        assertEquals(2, carrera.puntos);
    }

    @Test
    public void laMejorPuntuacionYNewSoloCambianAlSuperarla() {
        // The first run sets the best score to 5 and raises NEW.
        juego.carreraHasta(5);
        Preferences preferencias = juego.guardadas();
        assertEquals(5, preferencias.getInteger("best_score"));
        assertEquals(1, preferencias.getInteger("nueva_puntuacion"));

        // A lower score and an equal one both leave the best at 5 and NEW at 0, so only beating
        // the best changes them.
        for (int puntos : new int[] {3, 5}) {
            juego.carreraHasta(puntos);
            preferencias = juego.guardadas();
            assertEquals(puntos, preferencias.getInteger("your_score"));
            assertEquals(5, preferencias.getInteger("best_score"));
            assertEquals(0, preferencias.getInteger("nueva_puntuacion"));
            // Draws the game-over screen; with one-digit scores that is the background, ten
            // sprites for YOUR SCORE, one digit, ten for BEST SCORE, one digit and four buttons,
            // 27 in all.
            juego.frame();
            // the game-over screen without NEW
            assertEquals(1 + 10 + 1 + 10 + 1 + 4, juego.dibujados());
        }
    }

    @Test
    public void unSegundoFrenoEsperaAQueTermineElPrimero() {
        GameScreen carrera = juego.jugar();
        juego.despejar();
        for (int i = 0; i < 2; i++) {
            // Each tap on the brake point spans two frames, pressed and then released.
            juego.tocar(232, 790);
            juego.frame();
            juego.soltar();
            juego.frame();
        }
        // Two taps take 1.3125 off only once: 6.9 - 1.3125 = 5.5875.
        assertEquals(6.9f - 1.3125f, carrera.velocidad_height, 1e-3);
        juego.hasta("the first brake over", () -> carrera.velocidad_height > 6.8f);
        // Right as the first brake ends the speed is exactly 6.9, with no second slowdown under
        // way.
        assertEquals(6.9f, carrera.velocidad_height, 1e-3);
    }

    @Test
    public void unChoqueDuranteElFrenoLoTermina() throws InterruptedException {
        GameScreen carrera = juego.jugar();
        juego.despejar();
        Coche coche = Juego.campo(carrera, "coche");
        juego.tocar(232, 790);
        juego.frame();
        juego.soltar();
        // A wall at the car's x and 250 high is hit on the very next frame, while the brake is
        // still on.
        Juego.<List<Muro>>campo(carrera, "muros").add(new Muro(coche.getSprite().getX(), 250, 180, 90));
        juego.frame();
        assertSame(Screens.VENTANA_GAME_OVER, juego.pantalla());
        // Waits up to five seconds for the thread in the car's hilo field, so that any high speed
        // sound it would play at the brake's end has had time to sound.
        Juego.<Thread>campo(coche, "hilo").join(5000);
        assertFalse(juego.sono("velocidad_alta.ogg"));
    }

    @Test
    public void cadaFinDePartidaLiberaLasTexturasQueCrea() {
        juego.carreraHasta(0);
        // The first game over is the baseline, so textures loaded once for the whole game are left
        // out; a second run and crash must come back to the same count.
        int texturas = Texture.getNumManagedTextures();
        juego.carreraHasta(0);
        assertEquals(texturas, Texture.getNumManagedTextures());
    }

    @Test
    public void laInformacionVuelveALaPantallaQueLaAbrio() {
        // Information opened from game over must close back to game over, whether by its button or
        // by BACK.
        juego.carreraHasta(0);
        juego.pulsar(Juego.INFORMACION);
        juego.hasta("the information", () -> juego.pantalla() == Screens.VENTANA_INFORMACION);
        juego.pulsar(Juego.INFORMACION);
        juego.hasta("game over again", () -> juego.pantalla() == Screens.VENTANA_GAME_OVER);

        juego.pulsar(Juego.INFORMACION);
        juego.hasta("the information", () -> juego.pantalla() == Screens.VENTANA_INFORMACION);
        // BACK stays down for some frames after it has closed the information window, which draws
        // nothing more with the textures it has freed.
        assertEquals(0, juego.tecla(Keys.BACK));
        assertSame(Screens.VENTANA_GAME_OVER, juego.pantalla());
    }

    @Test
    public void losAnunciosSiguenElContadorDePartidas() {
        // Each crash raises this counter by one, so a preset 3 becomes 4 and StartApp shows, 5
        // shows nothing, and a preset 6 becomes 7 and Tappx shows.
        juego.preferencias().putInteger("mostrarStartApp", 3);
        juego.carreraHasta(0);
        assertEquals(List.of("StartApp"), juego.llamadas);

        juego.carreraHasta(0);
        assertEquals(List.of("StartApp"), juego.llamadas);

        juego.preferencias().putInteger("mostrarStartApp", 6);
        juego.carreraHasta(0);
        assertEquals(List.of("StartApp", "Tappx"), juego.llamadas);
    }

    @Test
    public void lasMedidasSiguenElAnchoDeLaPantalla() {
        // Each value expected on the 600x1000 screen is the 540x960 value times 4/3.
        medidas(105, 210, 6.9f, 180, 135);
        // Closes the first game before the second replaces it, so that its folder is deleted and
        // its clips stop.
        juego.cerrar();
        juego = new Juego(600, 1000);
        medidas(140, 280, 9.2f, 240, 180);
    }

    private void medidas(float anchoCoche, float altoCoche, float velocidad, float anchoMuro, float anchoMadera) {
        GameScreen carrera = juego.jugar();
        Coche coche = Juego.campo(carrera, "coche");
        assertEquals(anchoCoche, coche.getSprite().getWidth(), 1e-3);
        assertEquals(altoCoche, coche.getSprite().getHeight(), 1e-3);
        assertEquals(velocidad, carrera.velocidad_height, 1e-3);
        List<Muro> muros = Juego.campo(carrera, "muros");
        List<Puente> puentes = Juego.campo(carrera, "puentes");
        // The run's first obstacle may be a wall or a bridge; a bridge's sprite width is checked
        // against the plank width.
        float ancho = muros.isEmpty() ? puentes.get(0).getSprite().getWidth() : muros.get(0).getSprite().getWidth();
        assertEquals(muros.isEmpty() ? anchoMadera : anchoMuro, ancho, 1e-3);
    }
}
