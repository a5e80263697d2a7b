/*
 * Controls the player's car. Each frame, update either starts a brake when the lower half of the
 * car is touched, or steers the car sideways when the screen is touched elsewhere. It then clamps
 * the car inside the screen width and moves the dust effect with it. A brake runs on the hilo
 * thread: it lowers GameScreen's velocidad_height and velocidad_width by decelerar, restores the
 * saved values after 3.5 s, and keeps a brake indicator on screen for 7 s in all. The render
 * thread and these background threads share the speed fields, mostrarFreno and the indicator
 * sprite.
 */
package es.ixvevio.carGround;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Coche {

    /**
     * Horizontal step in pixels, applied on each frame the screen is touched left or right of
     * centre. The constructor rescales it for some screen widths.
     */
    public float velocidadWidth = 9.7f;
    private Preferences preferencias;
    private Sprite sprite;
    private Texture coche;
    private float width;
    private float posicionX;
    private float posicionY;
    /**
     * Amount taken from both GameScreen speeds for as long as a brake lasts.
     */
    private float decelerar = 1.75f;
    private Polvo polvo;
    private Music sonidoBajo;
    private Music sonidoAlto;
    private Sprite spriteFrenar;
    private Texture frenar;
    private boolean mostrarFreno = false;
    private float heightFrenar = 0;
    /**
     * Starts as an unstarted thread, so the first isAlive check is false and dispose can interrupt
     * it. While a brake thread is alive, further touches on the car start nothing.
     */
    private Thread hilo = null;
    private float velocidadActual = 0;

    public Coche() {
    }

    public Coche(float posicionX, float posicionY, float width, float height) {
        this.width = width;
        this.posicionX = posicionX;
        this.posicionY = posicionY;

        //se actualizan la velocidad del coche, y el decelerar, para cuando
        //se pulsa el freno
        if (Gdx.graphics.getWidth() == 1600 || Gdx.graphics.getWidth() == 1440) {
            // Only exact widths match. For a 1080-wide screen the step becomes 9.7 × 1.5 = 14.55
            // and decelerar becomes 1.75 × 1.5 = 2.625. A width not listed keeps 9.7 and 1.75.
            this.velocidadWidth *= 2.22f;
            this.decelerar *= 2;
        }
        if (Gdx.graphics.getWidth() == 1200) {
            this.velocidadWidth *= 1.66f;
            this.decelerar *= 1.5;
        }
        if (Gdx.graphics.getWidth() == 1080) {
            this.velocidadWidth *= 1.5;
            this.decelerar *= 1.5;
        }
        if (Gdx.graphics.getWidth() == 540) {
            this.velocidadWidth *= 0.75;
            this.decelerar *= 0.75;
        }
        if (Gdx.graphics.getWidth() == 480) {
            this.velocidadWidth *= 0.66f;
            this.decelerar *= 0.66f;
        }
        hilo = new Thread();

        coche = new Texture(Gdx.files.internal("coche.png"));
        frenar = new Texture(Gdx.files.internal("usar_freno.png"));
        sprite = new Sprite(coche);
        sprite.setSize(width, height);
        sprite.setPosition(posicionX, posicionY);
        spriteFrenar = new Sprite(frenar);
        // getHeight returns an int, so the quarter is integer-divided: a height of 1000 gives 250.
        // The indicator rests in the top-right corner and is one twelfth of the width wide.
        heightFrenar = Gdx.graphics.getHeight() / 4;
        spriteFrenar.setSize(Gdx.graphics.getWidth() / 12, heightFrenar);
        spriteFrenar.setPosition(Gdx.graphics.getWidth() - Gdx.graphics.getWidth() / 12, Gdx.graphics.getHeight() - heightFrenar);
        // The dust sprite starts one car height below the car.
        polvo = new Polvo(posicionX, posicionY - height, width, height);
        preferencias = Gdx.app.getPreferences("preferencias");
        sonidoBajo = Gdx.audio.newMusic(Gdx.files.internal("velocidad_baja.ogg"));
        sonidoAlto = Gdx.audio.newMusic(Gdx.files.internal("velocidad_alta.ogg"));
    }

    //se devuelve el coche a su posicion inicial
    public void setPosition() {
        sprite.setPosition(posicionX, posicionY);
    }

    public void draw(SpriteBatch batch) {
        sprite.draw(batch);
        if (mostrarFreno) {
            spriteFrenar.draw(batch);
        }
        polvo.draw(batch);
    }

    //acciones del coche
    public void update() {
        // A touch on the car takes priority over steering, so it never also moves the car
        // sideways.
        if (isCochePulsado()) {
            if (!hilo.isAlive()) {
                // The speeds in force when the brake starts are saved and written back after 3.5
                // s, so any other change to those fields during the brake is overwritten.
                velocidadActual = ((GameScreen) Screens.GAMESCREEN).velocidad_height;
                ((GameScreen) Screens.GAMESCREEN).velocidad_height = velocidadActual - decelerar;
                final float velocidadActualWidth = ((GameScreen) Screens.GAMESCREEN).velocidad_width;
                ((GameScreen) Screens.GAMESCREEN).velocidad_width = velocidadActualWidth - decelerar;
                if (preferencias.getBoolean("sonidoActivado", true)) {
                    sonidoBajo.play();
                }
                hilo = new Thread(new Runnable() {
                    public void run() {
                        try {
                            // A longer frame duration slows the dust animation while braking. 0.1
                            // is set back when the speed returns.
                            polvo.animation.setFrameDuration(0.15f);
                            mostrarFreno = true;
                            new Thread(new Runnable() {
                                public void run() {
                                    // cont runs 10, 20, … 3500, which is 350 steps and exact in
                                    // float, with one post every 10 ms, so the motion lasts about
                                    // 3.5 s. At cont = 1750, porcentaje is 0.5 and the indicator
                                    // sits half its height above its resting place, so it slides
                                    // up past the top edge.
                                    for (float cont = 10; cont != 3510; cont += 10) {
                                        final float contFinal = cont;
                                        // Sprite changes are posted to the render thread instead
                                        // of being made on this thread.
                                        Gdx.app.postRunnable(new Runnable() {
                                            public void run() {
                                                final float porcentaje = contFinal / 3500;
                                                spriteFrenar.setPosition(Gdx.graphics.getWidth() - Gdx.graphics.getWidth() / 12,
                                                        (Gdx.graphics.getHeight() - heightFrenar) + (heightFrenar * porcentaje));
                                            }
                                        });
                                        try {
                                            Thread.sleep(10);
                                        } catch (InterruptedException e) {
                                        }
                                    }
                                }
                            }).start();
                            // Waits out the same 3.5 s as the slide before restoring the speeds.
                            Thread.sleep(3500);
                            ((GameScreen) Screens.GAMESCREEN).velocidad_height = velocidadActual;
                            ((GameScreen) Screens.GAMESCREEN).velocidad_width = velocidadActualWidth;
                            if (preferencias.getBoolean("sonidoActivado", true)) {
                                sonidoAlto.play();
                            }
                            polvo.animation.setFrameDuration(0.1f);
                            new Thread(new Runnable() {
                                public void run() {
                                    for (float cont = 10; cont != 3510; cont += 10) {
                                        final float contFinal = cont;
                                        Gdx.app.postRunnable(new Runnable() {
                                            public void run() {
                                                final float porcentaje = contFinal / 3500;
                                                // Here y = height − heightFrenar × porcentaje, so
                                                // the indicator slides back down from the top edge
                                                // to its resting place over the next 3.5 s.
                                                spriteFrenar.setPosition(Gdx.graphics.getWidth() - Gdx.graphics.getWidth() / 12,
                                                        (Gdx.graphics.getHeight() - heightFrenar * porcentaje));
                                            }
                                        });
                                        try {
                                            Thread.sleep(10);
                                        } catch (InterruptedException e) {
                                        }
                                    }
                                }
                            }).start();
                            Thread.sleep(3500);
                            // hilo stays alive until this point, so a new brake can start only
                            // about 7 s after the last one began.
                            mostrarFreno = false;
                        } catch (InterruptedException e) {
                        }
                    }
                });
                hilo.start();
            }
        } else {
            pulsarPantalla();
        }
        // After steering, the car is held within [0, screen width − car width], and the dust moves
        // to the clamped x.
        if (sprite.getX() <= 0) {
            sprite.setPosition(0, sprite.getY());
            polvo.update(0);
        }
        if (sprite.getX() + width > Gdx.graphics.getWidth()) {
            sprite.setPosition(Gdx.graphics.getWidth() - width, sprite.getY());
            polvo.update((Gdx.graphics.getWidth() - width));
        }
    }

    private void pulsarPantalla() {
        // The screen width is integer-divided before use, and a touch exactly on that x moves
        // nothing. Movement is a fixed step per frame, so the car's speed depends on the frame
        // rate.
        float coordenadasMitadPantalla = (Gdx.graphics.getWidth()) / 2;
        float coordenadaX;
        if (Gdx.input.isTouched()) {
            coordenadaX = Gdx.input.getX();
            if (coordenadaX < coordenadasMitadPantalla) {
                sprite.setPosition(sprite.getX() - velocidadWidth, sprite.getY());
                polvo.update(sprite.getX());
            }
            if (coordenadaX > coordenadasMitadPantalla) {
                sprite.setPosition(sprite.getX() + velocidadWidth, sprite.getY());
                polvo.update(sprite.getX());
            }
        }
    }

    //si el coche es pulsado se devuelve un true al update
    public boolean isCochePulsado() {
        float coordenadaX;
        float coordenadaY;
        if (Gdx.input.isTouched()) {
            coordenadaX = Gdx.input.getX();
            coordenadaY = Gdx.graphics.getHeight() - Gdx.input.getY();
            // Input y counts down from the top, so it is flipped: with a height of 800, a touch at
            // y = 700 becomes 100. Only the lower half of the sprite counts, and its edges are
            // excluded.
            if (coordenadaX > sprite.getX() && coordenadaX < sprite.getX() + sprite.getWidth() && coordenadaY > sprite.getY() && coordenadaY < sprite.getY() + sprite.getHeight() / 2) {
                return true;
            }
        }
        return false;
    }

    public void dispose() {
        // A brake still under way ends here, so it neither restores speeds nor plays a sound later.
        hilo.interrupt();
        coche.dispose();
        frenar.dispose();
        polvo.dispose();
        sonidoBajo.dispose();
        sonidoAlto.dispose();
    }

    public Sprite getSprite() {
        return sprite;
    }
}
