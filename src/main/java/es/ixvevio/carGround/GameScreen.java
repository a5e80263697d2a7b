/*
 * Runs one round of the game: show sizes every sprite and speed for the current screen width, then
 * creates the ground, two Barranco objects, a first Muro or Puente at the top edge and the Coche.
 * Each render frame updates the ground and every obstacle. Once the newest obstacle has moved down
 * far enough, render spawns exactly one random successor and bumps the speeds at fixed spawn
 * counts. Visible Puente objects place the two Barranco objects, and everything is drawn in a
 * fixed layer order. dispose saves the score to Preferences and frees every texture-holding
 * object.
 */
package es.ixvevio.carGround;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

public class GameScreen extends AbstractScreen {
    /**
     * Score font; show may replace it with a size-specific font, always disposing the previous one
     * first.
     */
    private BitmapFont puntuacion;

    private float heightCoche;
    private float widthCoche;

    private float heightMuro;
    private float widthMuro;

    private float heightPuente;
    private float widthPuente;

    private float widthPantalla;
    private float heightPantalla;
    /**
     * How far below the top edge the newest obstacle must travel before its successor is spawned.
     */
    public float separacionY = 0;
    public float velocidad_height = 9.2f;
    public float velocidad_width = 7.2f;
    /**
     * Successors spawned so far, counted across both the Muro and Puente loops; speeds change only
     * when it equals 5, 10, 25, 30 or 50.
     */
    private int numeroTexturas = 0;
    /**
     * Added to a speed at each step; scaled in show together with the heights.
     */
    private float velocidadAumento = 0.4f;
    /**
     * Offset added to a Puente's y to place a Barranco, and the amount taken from heightPuente to
     * get the Barranco height.
     */
    private float posicionYBarranco = 50f;
    private float heightBarranco = 100f;

    private SpriteBatch batch;
    private ArrayList<Muro> muros;
    private ArrayList<Puente> puentes;
    private Coche coche;
    private Suelo tierra1;
    private Suelo tierra2;
    private Suelo tierraInmovil;
    private Barranco barranco1;
    private Barranco barranco2;
    private Preferences preferencias;

    /**
     * Random value from 0 to 5 that picks whether a Muro or a Puente is spawned next.
     */
    private int probabilidad = 0;

    public int puntos = 0;

    public GameScreen(Main main) {
        super(main);
        // The lists are created once here rather than in show, so they are not reset by another
        // show call.
        muros = new ArrayList<Muro>();
        puentes = new ArrayList<Puente>();
    }

    @Override
    public void show() {
        preferencias = Gdx.app.getPreferences("preferencias");

        // Sizes are read once; the scaling blocks below match the width by exact equality.
        widthPantalla = Gdx.graphics.getWidth();
        heightPantalla = Gdx.graphics.getHeight();

        widthCoche = 140;
        heightCoche = 280;

        widthMuro = 240;
        heightMuro = 120;

        widthPuente = 260;
        heightPuente = 440;

        // Computed from the base sizes before any scaling, e.g. 440 + 280 × 2.5 = 1140, and then
        // scaled by the same height factor, so at width 1080 it becomes 1710, which equals 660 +
        // 420 × 2.5.
        separacionY = heightPuente + (heightCoche * 2.5f);

        puntuacion = new BitmapFont(Gdx.files.internal("cadenas.fnt"), Gdx.files.internal("cadenas.png"), false);
        puntuacion.setColor(Color.WHITE);

        // At most one block runs because the width can equal only one value; any width not listed
        // keeps the base sizes and the default font.
        if (widthPantalla == 1600 || widthPantalla == 1440) {
            this.widthCoche *= 2.22f;
            this.heightCoche *= 2;

            this.widthMuro *= 2.22f;
            this.heightMuro *= 2;

            this.widthPuente *= 2.22f;
            this.heightPuente *= 2;

            this.separacionY *= 2;
            this.velocidad_height *= 2;
            this.velocidad_width *= 2.22f;
            this.velocidadAumento *= 2;
            this.posicionYBarranco *= 2f;
            this.heightBarranco *= 2f;
            puntuacion.dispose();
            puntuacion = new BitmapFont(Gdx.files.internal("cadenas1600.fnt"), Gdx.files.internal("cadenas1600.png"), false);
            puntuacion.setColor(Color.WHITE);
        }

        // Widths scale by 1.66 and heights by 1.5 here, so sprites grow wider relative to their
        // height than in the 1080 case.
        if (widthPantalla == 1200) {
            this.widthCoche *= 1.66f;
            this.heightCoche *= 1.5;

            this.widthMuro *= 1.66f;
            this.heightMuro *= 1.5;

            this.widthPuente *= 1.66f;
            this.heightPuente *= 1.5;

            this.separacionY *= 1.5;
            this.velocidad_height *= 1.5;
            this.velocidad_width *= 1.66f;
            this.velocidadAumento *= 1.5;
            this.posicionYBarranco *= 1.5f;
            this.heightBarranco *= 1.5f;
            puntuacion.dispose();
            puntuacion = new BitmapFont(Gdx.files.internal("cadenasfullhd.fnt"), Gdx.files.internal("cadenasfullhd.png"), false);
            puntuacion.setColor(Color.WHITE);
        }

        if (widthPantalla == 1080) {
            this.widthCoche *= 1.5;
            this.heightCoche *= 1.5;

            this.widthMuro *= 1.5;
            this.heightMuro *= 1.5;

            this.widthPuente *= 1.5;
            this.heightPuente *= 1.5;

            this.separacionY *= 1.5;
            this.velocidad_height *= 1.5;
            this.velocidad_width *= 1.5;
            this.velocidadAumento *= 1.5;
            this.posicionYBarranco *= 1.5f;
            this.heightBarranco *= 1.5f;
            puntuacion.dispose();
            puntuacion = new BitmapFont(Gdx.files.internal("cadenasfullhd.fnt"), Gdx.files.internal("cadenasfullhd.png"), false);
            puntuacion.setColor(Color.WHITE);
        }

        if (widthPantalla == 540) {
            this.widthCoche *= 0.75;
            this.heightCoche *= 0.75;

            this.widthMuro *= 0.75;
            this.heightMuro *= 0.75;

            this.widthPuente *= 0.75;
            this.heightPuente *= 0.75;

            this.separacionY *= 0.75;
            this.velocidad_height *= 0.75;
            this.velocidad_width *= 0.75;
            this.velocidadAumento *= 0.75;
            this.posicionYBarranco *= 0.75f;
            this.heightBarranco *= 0.75f;
            puntuacion.dispose();
            puntuacion = new BitmapFont(Gdx.files.internal("cadenas540.fnt"), Gdx.files.internal("cadenas540.png"), false);
            puntuacion.setColor(Color.WHITE);
        }

        // Widths scale by 0.66 and heights and vertical speeds by 0.62.
        if (widthPantalla == 480) {
            this.widthCoche *= 0.66f;
            this.heightCoche *= 0.62f;

            this.widthMuro *= 0.66f;
            this.heightMuro *= 0.62f;

            this.widthPuente *= 0.66f;
            this.heightPuente *= 0.62f;

            this.separacionY *= 0.62f;
            this.velocidad_height *= 0.62f;
            this.velocidad_width *= 0.66f;
            this.velocidadAumento *= 0.62f;
            this.posicionYBarranco *= 0.62f;
            this.heightBarranco *= 0.62f;
            puntuacion.dispose();
            puntuacion = new BitmapFont(Gdx.files.internal("cadenas480.fnt"), Gdx.files.internal("cadenas480.png"), false);
            puntuacion.setColor(Color.WHITE);
        }

        // The batch belongs to Main, so it is not disposed here.
        batch = main.getBatch();
        this.tierra1 = new Suelo(0, 0, widthPantalla, heightPantalla);
        // tierra2 starts exactly one screen height above tierra1.
        this.tierra2 = new Suelo(0, heightPantalla, widthPantalla, heightPantalla);
        this.tierraInmovil = new Suelo(0, 0, widthPantalla, heightPantalla);
        // Base geometry: the Barranco sits 50 above the top edge and is 440 − 100 = 340 tall.
        this.barranco1 = new Barranco(0, heightPantalla + posicionYBarranco, Gdx.graphics.getWidth(), heightPuente - heightBarranco);
        this.barranco2 = new Barranco(0, heightPantalla + posicionYBarranco, Gdx.graphics.getWidth(), heightPuente - heightBarranco);
        // (int)(Math.random() * 6) gives 0–5, so the first obstacle is a Muro for values 0–3 (4 in
        // 6) and a Puente for 4–5.
        this.probabilidad = (int) (Math.random() * 6);

        if (probabilidad <= 3) {
            // x falls in [0, screen width − widthMuro), so the Muro starts fully inside the screen
            // horizontally.
            muros.add(new Muro((int) (Math.random() * (Gdx.graphics.getWidth() - widthMuro)), heightPantalla, widthMuro, heightMuro));
        }

        if (probabilidad > 3) {
            puentes.add(new Puente((int) (Math.random() * (Gdx.graphics.getWidth() - widthPuente)), heightPantalla, widthPuente, heightPuente));
        }

        // Example: on a 1080 × 1920 screen the Coche starts at x = 450 and y = 1920 / 8 = 240.
        coche = new Coche(widthPantalla / 2 - 90, (heightPantalla / 2) / 2 / 2, widthCoche, heightCoche);
    }

    @Override
    public void render(float delta) {
        // Limpiamos la pantalla
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        this.tierra1.update();
        this.tierra2.update();

        // size() is re-read on every pass, so a Muro added during this loop is also updated in the
        // same frame.
        for (int x = 0; x < muros.size(); x++) {
            muros.get(x).update(coche);

            // Example with base sizes on a 1920-high screen: the successor spawns once this Muro's
            // y drops to 780 or below.
            if (muros.get(x).getSprite().getY() <= heightPantalla - separacionY && muros.get(x).getCrearTexture()) {
                probabilidad = (int) (Math.random() * 6);

                // After a Muro, a Muro follows on 3 of 6 values and a Puente on the other 3.
                if (probabilidad <= 2) {
                    muros.add(new Muro((int) (Math.random() * (Gdx.graphics.getWidth() - widthMuro)), heightPantalla, widthMuro, heightMuro));
                }

                if (probabilidad > 2) {
                    puentes.add(new Puente((int) (Math.random() * (Gdx.graphics.getWidth() - widthPuente)), heightPantalla, widthPuente, heightPuente));
                }

                // Clearing the flag makes each obstacle spawn exactly one successor; without it a
                // new obstacle would be added on every frame.
                muros.get(x).setCrearTexture(false);
                numeroTexturas++;
                // With the base step of 0.4, velocidad_width goes 7.2 → 7.6 (5) → 8.0 (25) → 8.4
                // (30) → 8.8 (50), and velocidad_height goes 9.2 → 9.6 (10) → 10.0 (25) → 10.4
                // (30) → 10.8 (50); after 50 nothing changes.
                if (numeroTexturas == 5) {
                    velocidad_width = velocidad_width + velocidadAumento;
                }
                if (numeroTexturas == 10) {
                    velocidad_height = velocidad_height + velocidadAumento;
                    coche.velocidadWidth = coche.velocidadWidth + velocidadAumento;
                }

                if (numeroTexturas == 25) {
                    velocidad_height = velocidad_height + velocidadAumento;
                    velocidad_width = velocidad_width + velocidadAumento;
                }

                if (numeroTexturas == 30) {
                    velocidad_height = velocidad_height + velocidadAumento;
                    velocidad_width = velocidad_width + velocidadAumento;
                    coche.velocidadWidth = coche.velocidadWidth + velocidadAumento;
                }

                if (numeroTexturas == 50) {
                    velocidad_height = velocidad_height + velocidadAumento;
                    velocidad_width = velocidad_width + velocidadAumento;
                }
            }
        }

        // Same spawn logic as the Muro loop, except a Muro follows a Puente on 4 of 6 values; the
        // speed steps must stay identical because both loops advance the same counter.
        for (int x = 0; x < puentes.size(); x++) {
            puentes.get(x).update(coche);

            if (puentes.get(x).getSprite().getY() <= heightPantalla - separacionY && puentes.get(x).getCrearTexture()) {
                probabilidad = (int) (Math.random() * 6);

                if (probabilidad <= 3) {
                    muros.add(new Muro((int) (Math.random() * (Gdx.graphics.getWidth() - widthMuro)), heightPantalla, widthMuro, heightMuro));
                }

                if (probabilidad > 3) {
                    puentes.add(new Puente((int) (Math.random() * (Gdx.graphics.getWidth() - widthPuente)), heightPantalla, widthPuente, heightPuente));
                }

                puentes.get(x).setCrearTexture(false);
                numeroTexturas++;
                if (numeroTexturas == 5) {
                    velocidad_width = velocidad_width + velocidadAumento;
                }
                if (numeroTexturas == 10) {
                    velocidad_height = velocidad_height + velocidadAumento;
                    coche.velocidadWidth = coche.velocidadWidth + velocidadAumento;
                }

                if (numeroTexturas == 25) {
                    velocidad_height = velocidad_height + velocidadAumento;
                    velocidad_width = velocidad_width + velocidadAumento;
                }

                if (numeroTexturas == 30) {
                    velocidad_height = velocidad_height + velocidadAumento;
                    velocidad_width = velocidad_width + velocidadAumento;
                    coche.velocidadWidth = coche.velocidadWidth + velocidadAumento;
                }

                if (numeroTexturas == 50) {
                    velocidad_height = velocidad_height + velocidadAumento;
                    velocidad_width = velocidad_width + velocidadAumento;
                }
            }

            // True while the Puente's top edge is still above y = 0, that is, while some of it is
            // on screen.
            if (puentes.get(x).getSprite().getY() > puentes.get(x).getSprite().getHeight() * -1) {
                if (!puentes.get(x).getCrearTexture()) {
                    // A Puente that has already spawned its successor places barranco1.
                    barranco1.update(0, puentes.get(x).getSprite().getY() + posicionYBarranco, coche, puentes.get(x).getCentroMadera().getPasandoPuente(), puentes.get(x).getCentroMadera().getPuentePasado());
                }

                // Puentes are appended in spawn order, so the newest one, still flagged, is
                // processed last and sets barranco2 after any earlier Puente has parked it above
                // the screen.
                if (puentes.get(x).getCrearTexture()) {
                    barranco2.update(0, puentes.get(x).getSprite().getY() + posicionYBarranco, coche, puentes.get(x).getCentroMadera().getPasandoPuente(), puentes.get(x).getCentroMadera().getPuentePasado());
                } else {
                    barranco2.update(0, heightPantalla + posicionYBarranco, coche, false, false);
                }
            }
        }

        this.coche.update();

        // The process ends immediately, so dispose is not reached from this path; BACK reaches
        // this check because Main catches the back key.
        if (Gdx.input.isKeyPressed(Input.Keys.ESCAPE) || Gdx.input.isKeyPressed(Input.Keys.BACK)) {
            System.exit(0);
        }

        // Dibujamos todos los elementos
        batch.begin();
        // Later draws cover earlier ones: ground, then Barranco objects, Muros, Puentes, the Coche
        // and finally the score on top.
        this.tierraInmovil.draw(batch);
        this.tierra1.draw(batch);
        this.tierra2.draw(batch);
        this.barranco1.draw(batch);
        this.barranco2.draw(batch);
        for (int x = 0; x < muros.size(); x++) {
            muros.get(x).draw(batch);
        }

        for (int x = 0; x < puentes.size(); x++) {
            puentes.get(x).draw(batch);
        }

        this.coche.draw(batch);
        // The text starts at the horizontal centre, 60 pixels below the top edge.
        puntuacion.draw(batch, Integer.toString(puntos), Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() - 60);
        batch.end();
    }

    @Override
    public void dispose() {
        // your_score always receives the last score and nueva_puntuacion is reset to 0 before the
        // best-score check.
        preferencias.putInteger("your_score", puntos);
        preferencias.putInteger("nueva_puntuacion", 0);
        preferencias.flush();

        // A score equal to best_score does not count as new; with no stored best, any positive
        // score does.
        if (puntos > preferencias.getInteger("best_score", 0)) {
            preferencias.putInteger("best_score", puntos);
            preferencias.putInteger("nueva_puntuacion", 1);
            preferencias.flush();
        }

        // Counts calls to dispose across runs; a missing key starts from 0.
        int numeroStartApp = preferencias.getInteger("mostrarStartApp", 0);

        preferencias.putInteger("mostrarStartApp", numeroStartApp + 1);
        preferencias.flush();

        try {
            // Interruption of this pause is ignored.
            Thread.sleep(150);
        } catch (InterruptedException e) {
        }

        puntuacion.dispose();
        coche.dispose();

        for (int x = 0; x < muros.size(); x++) {
            muros.get(x).dispose();
        }

        for (int x = 0; x < puentes.size(); x++) {
            puentes.get(x).dispose();
        }

        this.barranco1.dispose();
        this.barranco2.dispose();
        this.tierraInmovil.dispose();
        this.tierra1.dispose();
        this.tierra2.dispose();
    }
}
