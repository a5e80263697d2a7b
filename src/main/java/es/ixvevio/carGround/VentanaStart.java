/*
 * Shows the start screen: background, a square title image, and play, share, sound and information
 * buttons, laid out with the same width-matched scaling as the game-over screen. The constructor
 * starts background music that replays on completion, plus a thread that keeps playback in step
 * with the sonidoActivado preference. show() builds the layout, render() polls buttons and draws
 * them, and dispose() frees the textures and buttons.
 */
package es.ixvevio.carGround;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class VentanaStart extends AbstractScreen {
	
	private ButtonPlay play;
	private ButtonSound sonido;
	private ButtonShare share;
	private ButtonInformation informacion;
	private Texture nombre;
	private Texture fondo;
	/**
	 * These are evaluated once at construction and both use the screen width, so the title is a
	 * square half the screen wide, 540 by 540 on a 1080-wide screen.
	 */
	private float widthNombre=Gdx.graphics.getWidth()/2;
	private float heightNombre=Gdx.graphics.getWidth()/2;
	private Preferences preferencias;
	private Music sonidoFondo;
	private SpriteBatch batch;
	
	private float widthPantalla,heightPantalla, widthButton, heightButton, widthSound, heightSound,separacion;
	
	public VentanaStart(Main main){
		super(main);
		preferencias=Gdx.app.getPreferences("preferencias");
		sonidoFondo=Gdx.audio.newMusic(Gdx.files.internal("musica_fondo.ogg"));
		sonidoFondo.play();
		// Calling play again on completion makes the music loop.
		sonidoFondo.setOnCompletionListener(new Music.OnCompletionListener() {

			@Override  
			public void onCompletion(Music music) {
				music.play();
			}
		});
		
		//hilo que para o reanuda la musica segun la preferencia de sonido
		new Thread(new Runnable(){

			@Override
			public void run() {
				// This loop has no exit. Each pass reads sonidoActivado (true when unset) and
				// calls stop or play, with no pause between passes.
				while(true) {
					if(!preferencias.getBoolean("sonidoActivado",true))
							sonidoFondo.stop();
					else
						sonidoFondo.play();
				}
				
			}
			
		}).start();

		
	}
	
	@Override
	public void show() {

		widthPantalla=Gdx.graphics.getWidth();
		heightPantalla=Gdx.graphics.getHeight();
		widthButton=200;
		heightButton=200;	
		widthSound=100;
		heightSound=100;
		separacion=50;
	
		// The factors match VentanaGameOver, without the text offsets; an unlisted width keeps
		// 200-pixel buttons, 100-pixel sound buttons and a 50-pixel gap.
		if(widthPantalla==1600 || widthPantalla==1440){
			widthButton=widthButton*2.22f;
			heightButton=heightButton*2;	
			widthSound=widthSound*2.22f;
			heightSound=heightSound*2;
			separacion=separacion*2;
		}
		if(widthPantalla==1200){
			widthButton=widthButton*1.66f;
			heightButton=heightButton*1.5f;	
			widthSound=widthSound*1.66f;
			heightSound=heightSound*1.5f;
			separacion=separacion*1.5f;
		}
		if(widthPantalla==1080){
			widthButton=widthButton*1.5f;
			heightButton=heightButton*1.5f;	
			widthSound=widthSound*1.5f;
			heightSound=heightSound*1.5f;
			separacion=separacion*1.5f;
		}
		if(widthPantalla==540){
			widthButton=widthButton*0.75f;
			heightButton=heightButton*0.75f;	
			widthSound=widthSound*0.75f;
			heightSound=heightSound*0.75f;
			separacion=separacion*0.75f;
		}
		if(widthPantalla==480){
			widthButton=widthButton*0.66f;
			heightButton=heightButton*0.62f;	
			widthSound=widthSound*0.66f;
			heightSound=heightSound*0.62f;
			separacion=separacion*0.66f;
		}
	
		batch = main.getBatch();
		//imagenes de fondo.
		nombre = new Texture(Gdx.files.internal("nombre.png"));
		fondo = new Texture(Gdx.files.internal("suelo.png"));
		//boton para comenzar el juego
		play=new ButtonPlay(widthPantalla/4-widthButton/2,heightPantalla/4 , widthButton, heightButton);
		// Play and share sit on the same row at a quarter of the height; play is centred on the
		// quarter-width line and share starts just right of centre.
		play.setTexture("botonPlay.png");
		//boton compartir la puntuacion del juego
		share=new ButtonShare(widthPantalla/2+widthButton/2, heightPantalla/4, widthButton, heightButton);
		//boton sonido encendido o apagado.
		sonido=new ButtonSound(widthPantalla-widthSound-separacion, heightPantalla-heightSound-separacion, widthSound, heightSound); 
		informacion=new ButtonInformation(separacion, heightPantalla-heightSound-separacion, widthSound, heightSound);
		// The start screen passes true here, where the game-over screen passes false.
		informacion.setVentanaStart(true);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        play.update();
        share.update();
        sonido.update();
        informacion.update();
        // Only the frame on which escape or back goes down ends the process.
        if (Gdx.input.isKeyJustPressed(Keys.ESCAPE)||Gdx.input.isKeyJustPressed(Keys.BACK)) {
         System.exit(0);
        }
        batch.begin();
        //fondo
        batch.draw(fondo, 0, 0,widthPantalla , heightPantalla);
        //nombre
        batch.draw(nombre, Gdx.graphics.getWidth()/2-widthNombre/2, Gdx.graphics.getHeight()/2 , widthNombre, heightNombre);
        //botones play, share, sound e informacion
        play.draw(batch);
        share.draw(batch);
        sonido.draw(batch);
        informacion.draw(batch);
        batch.end();
	}

	@Override
	public void dispose() {
		// Frees the four buttons and the two textures made in show(), so show() must have run
		// first.
		play.dispose();
		sonido.dispose();
		informacion.dispose();
		share.dispose();
		nombre.dispose();
		fondo.dispose();
	}

	
}
