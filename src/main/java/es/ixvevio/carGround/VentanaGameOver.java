/*
 * Shows the game-over screen. It displays the last score and the best score, read from the
 * "preferencias" store, and a red NEW marker when nueva_puntuacion is 1, along with buttons to
 * replay, toggle sound, share and open information. show() loads fonts, scales a fixed layout for
 * a few exact screen widths, builds the buttons and may run one of two Screens.JUEGO calls based
 * on a stored counter. render() polls the buttons, exits on escape or back, and draws everything
 * through the batch borrowed from main. dispose() frees buttons, background and fonts, all of
 * which are set only in show(), so show() must run before it.
 */
package es.ixvevio.carGround;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class VentanaGameOver extends AbstractScreen {
	
	private ButtonPlay reboot;
	private ButtonSound sonido;
	private ButtonShare share;
	private Texture fondo;
	private BitmapFont your_score;
	private BitmapFont puntuacion_score;
	private BitmapFont best_score;
	private BitmapFont puntuacion_best_score;
	private BitmapFont nueva;
	private Preferences preferencias;
	private SpriteBatch batch;
	/**
	 * Layout sizes in pixels, reset to base values in show() and then multiplied by one fixed
	 * factor when the screen width matches a listed value. As render() uses them, the posicionX
	 * values are offsets from the horizontal centre and the posicionY values are offsets down from
	 * the top edge.
	 */
	private float widthPantalla,heightPantalla, widthButton, heightButton, widthSound, heightSound, separacion, posicionX1,
	posicionX2, posicionX3,posicionX4, posicionY1, posicionY2, posicionY3, posicionY4;

	private ButtonInformation informacion;
	
	
	public VentanaGameOver(Main main){
		super(main);
		
	}
	
	@Override
	public void show() {
		// The same store name is opened by VentanaStart; render() reads the scores and the NEW
		// flag from it on every frame.
		preferencias=Gdx.app.getPreferences("preferencias");  
		widthPantalla=Gdx.graphics.getWidth();
		heightPantalla=Gdx.graphics.getHeight();
		widthButton=200;
		heightButton=200;	
		widthSound=100;
		heightSound=100;
		separacion=50;
		posicionX1=250;
		posicionX2=35;
		posicionX3=225;
		posicionX4=100;
		posicionY1=200;
		posicionY2=300;
		posicionY3=400;
		posicionY4=500;
		// All five fonts load the same font pair and differ only in colour. They are created here
		// before any branch, so liberarFuentes() in a branch always has fonts to free, and a width
		// that matches no branch still gets usable fonts.
		your_score=new BitmapFont(Gdx.files.internal("cadenas.fnt"), Gdx.files.internal("cadenas.png"), false);
		your_score.setColor(Color.BLUE);
		puntuacion_score=new BitmapFont(Gdx.files.internal("cadenas.fnt"), Gdx.files.internal("cadenas.png"), false);
		puntuacion_score.setColor(Color.WHITE);
		best_score=new BitmapFont(Gdx.files.internal("cadenas.fnt"), Gdx.files.internal("cadenas.png"), false);
		best_score.setColor(Color.BLUE);
		puntuacion_best_score=new BitmapFont(Gdx.files.internal("cadenas.fnt"), Gdx.files.internal("cadenas.png"), false);
		puntuacion_best_score.setColor(Color.WHITE);
		nueva=new BitmapFont(Gdx.files.internal("cadenas.fnt"), Gdx.files.internal("cadenas.png"), false);
		nueva.setColor(Color.RED);
		 
		// Widths are matched exactly, so any other width keeps the base sizes and fonts. At 1600
		// the buttons become 444 by 400 and posicionX1 becomes 555, so YOUR SCORE starts at x =
		// 800 - 555 = 245. Widths grow by 2.22 but heights by 2.
		if(widthPantalla==1600 || widthPantalla==1440){
			widthButton=widthButton*2.22f;
			heightButton=heightButton*2;	
			widthSound=widthSound*2.22f;
			heightSound=heightSound*2;
			posicionX1*=2.22f;
			posicionX2*=2.22f;
			posicionX3*=2.22f;
			posicionX4*=2.22f;
			posicionY1*=2;
			posicionY2*=2;
			posicionY3*=2;
			posicionY4*=2;
			separacion=separacion*2;
			// Each branch frees the five default fonts and replaces them with the font files drawn
			// for its resolution.
			liberarFuentes();
			your_score=new BitmapFont(Gdx.files.internal("cadenas1600.fnt"), Gdx.files.internal("cadenas1600.png"), false);
			your_score.setColor(Color.BLUE);
			puntuacion_score=new BitmapFont(Gdx.files.internal("cadenas1600.fnt"), Gdx.files.internal("cadenas1600.png"), false);
			puntuacion_score.setColor(Color.WHITE);
			best_score=new BitmapFont(Gdx.files.internal("cadenas1600.fnt"), Gdx.files.internal("cadenas1600.png"), false);
			best_score.setColor(Color.BLUE);
			puntuacion_best_score=new BitmapFont(Gdx.files.internal("cadenas1600.fnt"), Gdx.files.internal("cadenas1600.png"), false);
			puntuacion_best_score.setColor(Color.WHITE);
			nueva=new BitmapFont(Gdx.files.internal("cadenas1600.fnt"), Gdx.files.internal("cadenas1600.png"), false);
			nueva.setColor(Color.RED);
		}
		// Button widths scale by 1.66 here, but positions and the gap scale by 1.5; the 1080
		// branch uses 1.5 throughout. Both branches load the same fullhd font pair.
		if(widthPantalla==1200){
			widthButton=widthButton*1.66f;
			heightButton=heightButton*1.5f;	
			widthSound=widthSound*1.66f;
			heightSound=heightSound*1.5f;
			posicionX1*=1.5f;
			posicionX2*=1.5f;
			posicionX3*=1.5f;
			posicionX4*=1.5f;
			posicionY1*=1.5f;
			posicionY2*=1.5f;
			posicionY3*=1.5f;
			posicionY4*=1.5f;
			separacion*=1.5f;
			liberarFuentes();
			your_score=new BitmapFont(Gdx.files.internal("cadenasfullhd.fnt"), Gdx.files.internal("cadenasfullhd.png"), false);
			your_score.setColor(Color.BLUE);
			puntuacion_score=new BitmapFont(Gdx.files.internal("cadenasfullhd.fnt"), Gdx.files.internal("cadenasfullhd.png"), false);
			puntuacion_score.setColor(Color.WHITE);
			best_score=new BitmapFont(Gdx.files.internal("cadenasfullhd.fnt"), Gdx.files.internal("cadenasfullhd.png"), false);
			best_score.setColor(Color.BLUE);
			puntuacion_best_score=new BitmapFont(Gdx.files.internal("cadenasfullhd.fnt"), Gdx.files.internal("cadenasfullhd.png"), false);
			puntuacion_best_score.setColor(Color.WHITE);
			nueva=new BitmapFont(Gdx.files.internal("cadenasfullhd.fnt"), Gdx.files.internal("cadenasfullhd.png"), false);
			nueva.setColor(Color.RED);
		}
		if(widthPantalla==1080){
			widthButton=widthButton*1.5f;
			heightButton=heightButton*1.5f;	
			widthSound=widthSound*1.5f;
			heightSound=heightSound*1.5f;
			posicionX1*=1.5f;
			posicionX2*=1.5f;
			posicionX3*=1.5f;
			posicionX4*=1.5f;
			posicionY1*=1.5f;
			posicionY2*=1.5f;
			posicionY3*=1.5f;
			posicionY4*=1.5f;
			separacion*=1.5f;
			liberarFuentes();
			your_score=new BitmapFont(Gdx.files.internal("cadenasfullhd.fnt"), Gdx.files.internal("cadenasfullhd.png"), false);
			your_score.setColor(Color.BLUE);
			puntuacion_score=new BitmapFont(Gdx.files.internal("cadenasfullhd.fnt"), Gdx.files.internal("cadenasfullhd.png"), false);
			puntuacion_score.setColor(Color.WHITE);
			best_score=new BitmapFont(Gdx.files.internal("cadenasfullhd.fnt"), Gdx.files.internal("cadenasfullhd.png"), false);
			best_score.setColor(Color.BLUE);
			puntuacion_best_score=new BitmapFont(Gdx.files.internal("cadenasfullhd.fnt"), Gdx.files.internal("cadenasfullhd.png"), false);
			puntuacion_best_score.setColor(Color.WHITE);
			nueva=new BitmapFont(Gdx.files.internal("cadenasfullhd.fnt"), Gdx.files.internal("cadenasfullhd.png"), false);
			nueva.setColor(Color.RED);
		}
		// At 540, buttons become 150 by 150, the sound and information buttons 75 by 75, and the
		// gap 37.5.
		if(widthPantalla==540){
			widthButton=widthButton*0.75f;
			heightButton=heightButton*0.75f;	
			widthSound=widthSound*0.75f;
			heightSound=heightSound*0.75f;
			posicionX1*=0.75f;
			posicionX2*=0.75f;
			posicionX3*=0.75f;
			posicionX4*=0.75f;
			posicionY1*=0.75f;
			posicionY2*=0.75f;
			posicionY3*=0.75f;
			posicionY4*=0.75f;
			separacion=separacion*0.75f;
			liberarFuentes();
			your_score=new BitmapFont(Gdx.files.internal("cadenas540.fnt"), Gdx.files.internal("cadenas540.png"), false);
			your_score.setColor(Color.BLUE);
			puntuacion_score=new BitmapFont(Gdx.files.internal("cadenas540.fnt"), Gdx.files.internal("cadenas540.png"), false);
			puntuacion_score.setColor(Color.WHITE);
			best_score=new BitmapFont(Gdx.files.internal("cadenas540.fnt"), Gdx.files.internal("cadenas540.png"), false);
			best_score.setColor(Color.BLUE);
			puntuacion_best_score=new BitmapFont(Gdx.files.internal("cadenas540.fnt"), Gdx.files.internal("cadenas540.png"), false);
			puntuacion_best_score.setColor(Color.WHITE);
			nueva=new BitmapFont(Gdx.files.internal("cadenas540.fnt"), Gdx.files.internal("cadenas540.png"), false);
			nueva.setColor(Color.RED);
		}
		// At 480, widths scale by 0.66 and heights by 0.62, so buttons become 132 by 124 and the
		// gap, which follows the width factor, becomes 33.
		if(widthPantalla==480){
			widthButton=widthButton*0.66f;
			heightButton=heightButton*0.62f;	
			widthSound=widthSound*0.66f;
			heightSound=heightSound*0.62f;
			posicionX1*=0.66f;
			posicionX2*=0.66f;
			posicionX3*=0.66f;
			posicionX4*=0.66f;
			posicionY1*=0.62f;
			posicionY2*=0.62f;
			posicionY3*=0.62f;
			posicionY4*=0.62f;
			separacion=separacion*0.66f;
			liberarFuentes();
			your_score=new BitmapFont(Gdx.files.internal("cadenas480.fnt"), Gdx.files.internal("cadenas480.png"), false);
			your_score.setColor(Color.BLUE);
			puntuacion_score=new BitmapFont(Gdx.files.internal("cadenas480.fnt"), Gdx.files.internal("cadenas480.png"), false);
			puntuacion_score.setColor(Color.WHITE);
			best_score=new BitmapFont(Gdx.files.internal("cadenas480.fnt"), Gdx.files.internal("cadenas480.png"), false);
			best_score.setColor(Color.BLUE);
			puntuacion_best_score=new BitmapFont(Gdx.files.internal("cadenas480.fnt"), Gdx.files.internal("cadenas480.png"), false);
			puntuacion_best_score.setColor(Color.WHITE);
			nueva=new BitmapFont(Gdx.files.internal("cadenas480.fnt"), Gdx.files.internal("cadenas480.png"), false);
			nueva.setColor(Color.RED);
		}
		// The batch comes from main; dispose() here does not free it.
		batch = main.getBatch();
		//imagen de fondo
		fondo = new Texture(Gdx.files.internal("suelo.png"));
		//botones para continuar el juego
		reboot=new ButtonPlay(widthPantalla/4-widthButton/2, heightPantalla/4, widthButton, heightButton);
		reboot.setTexture("botonContinuar.png");
		//boton sonido encendido o apagado
		sonido=new ButtonSound(widthPantalla-widthSound-separacion,heightPantalla-heightSound-separacion, widthSound, heightSound);
		//boton compartir la puntacion
		share=new ButtonShare(widthPantalla/2+widthButton/2, heightPantalla/4, widthButton, heightButton);
		// The information button mirrors the sound button in the top-left corner; both are inset
		// by separacion from their side edge and from the top. At 1600 the sound button's left
		// edge is 1600 - 222 - 100 = 1278.
		informacion=new ButtonInformation(separacion, heightPantalla-heightSound-separacion, widthSound, heightSound);
		// This screen passes false; VentanaStart passes true to its own information button.
		informacion.setVentanaStart(false);
		
		// The counter defaults to 0 when unset, and this screen only reads it. Multiples of 6 take
		// the first call and other multiples of 3 take the second: 0 and 6 take the first, 3 and 9
		// the second, and 4 or 5 take neither.
		int mostrar=preferencias.getInteger("mostrarStartApp", 0) ;
		if(mostrar%3==0){
			//SI DIVISOR ENTRE 6 -> PUBLICIDAD DE TAPPX
			if(mostrar%6==0){
				Screens.JUEGO.mostrarTappx();
			}
			//SI DIVISOR ENTRE 3 Y NO DIVISOR ENTRE 6 -> PUBLILCIDAD DE STARTAPP
			else{
				Screens.JUEGO.mostrarStartApp();
			}	
		}
		
	}

	@Override
	public void render(float delta) {
		 Gdx.gl.glClearColor(0, 0, 0, 1);
         Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
         // Buttons are polled before the exit check and before drawing, so a press is handled in
         // the same frame it is detected.
         reboot.update();
         sonido.update();
         share.update();
         informacion.update();
         // Desktop escape and Android back reach this branch only on the frame the key goes down.
         if (Gdx.input.isKeyJustPressed(Keys.ESCAPE)||Gdx.input.isKeyJustPressed(Keys.BACK)) {
          System.exit(0);
         }
         batch.begin();
         // The background is stretched to the full screen, whatever its aspect.
         batch.draw(fondo, 0, 0, widthPantalla, heightPantalla);
         your_score.draw(batch, "YOUR SCORE", Gdx.graphics.getWidth()/2-posicionX1, Gdx.graphics.getHeight()-posicionY1);
         // Both scores are read from preferences on every frame, so a missing key shows 0. The two
         // numbers share posicionX2 and so start at the same x.
         puntuacion_score.draw(batch,Integer.toString(preferencias.getInteger("your_score")) , Gdx.graphics.getWidth()/2-posicionX2, Gdx.graphics.getHeight()-posicionY2);
         best_score.draw(batch, "BEST SCORE", Gdx.graphics.getWidth()/2-posicionX3, Gdx.graphics.getHeight()-posicionY3);
         puntuacion_best_score.draw(batch,Integer.toString(preferencias.getInteger("best_score")) , Gdx.graphics.getWidth()/2-posicionX2, Gdx.graphics.getHeight()-posicionY4);
         // NEW sits on the best-score row (posicionY4), right of centre by posicionX4, which is
         // 222 at 1600.
         if(preferencias.getInteger("nueva_puntuacion", 0)==1){
        	 nueva.draw(batch, "NEW", Gdx.graphics.getWidth()/2+posicionX4, Gdx.graphics.getHeight()-posicionY4);
         }
         
         // Buttons are drawn after the text, so they cover it wherever the two overlap.
         reboot.draw(batch);
         sonido.draw(batch);
         share.draw(batch);
         informacion.draw(batch);
         batch.end();
		
	}


	/**
	 * Frees the five fonts currently held. show() calls it to drop the base fonts before loading a
	 * resolution-specific set, and dispose() calls it for whichever set was loaded last.
	 */
	private void liberarFuentes(){
		your_score.dispose();
		puntuacion_score.dispose();
		best_score.dispose();
		puntuacion_best_score.dispose();
		nueva.dispose();
	}

	@Override
	public void dispose() {
		// Each field freed here is assigned in show(); calling this before show() would hit a null
		// reference.
		reboot.dispose();
		sonido.dispose();
		share.dispose();
		fondo.dispose();
		liberarFuentes();
		informacion.dispose();
		
		
	}

	
}
