package es.ixvevio.carGround;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Screen showing a full-screen explanation image with a close button in the top-left corner.
 */
public class VentanaInformacion extends AbstractScreen {
	private SpriteBatch batch;
	private Texture imagenExplicacion;
	private ButtonClose close;
	private float widthClose, heightClose;
	private int separacion;
	
	
	public VentanaInformacion(Main main) {
		super(main);
	}

	//SE EJECUTA CUANDO SE PASA DE VENTANA
	@Override
	public void show() {
		//AJUSTAMOS LA APLICACIÓN SEGUN LA RESOLUCIÓN DEL MOVIL
		float widthPantalla=Gdx.graphics.getWidth();
		System.out.print(widthPantalla);
		widthClose=100;
		heightClose=100;
		separacion=50;
		// This uses the same width table as the other screens, but separacion is an int, so scaled
		// values truncate: 50*0.75 gives 37 and 50*0.66 gives 33.
		if(widthPantalla==1600 || widthPantalla==1440){
			widthClose=widthClose*2.22f;
			heightClose=heightClose*2;	
			separacion=separacion*2;
		}
		if(widthPantalla==1200){
			widthClose=widthClose*1.66f;
			heightClose=heightClose*1.5f;	
			separacion=(int) (separacion*1.5);
		}
		if(widthPantalla==1080){
			widthClose=widthClose*1.5f;
			heightClose=heightClose*1.5f;	
			separacion=(int) (separacion*1.5);
		}
		if(widthPantalla==540){
			widthClose=widthClose*0.75f;
			heightClose=heightClose*0.75f;	
			separacion=(int) (separacion*0.75);
		}
		if(widthPantalla==480){
			widthClose=widthClose*0.66f;
			heightClose=heightClose*0.62f;	
			separacion=(int) (separacion*0.66);
		}
		batch = main.getBatch();
		
		//IMAGEN CON LA EXPLICACIÓN DEL JUEGO
		imagenExplicacion=new Texture(Gdx.files.internal("informacion_uso_en.png"));
		//BOTÓN CLOSE PARA CERRAR LA VENTANA
		close=new ButtonClose(separacion, Gdx.graphics.getHeight()-heightClose-separacion, widthClose, heightClose);
		
	}

	//EN CADA RENDER COMPROBAMOS SI SE HA PULSADO ALGÚN BOTÓN Y REPRESENTAMOS LOS POSIBLES OBJETOS/IMAGENES
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        
      //METODO QUE ACTUALIZA LAS ACCIONES DE LOS BOTONES, SI SE HAN PULSADO;
 		close.update();
        
        //SI SE PULSA LA TECLA ATRÁS SE LIBERA EL BOTÓN CLOSE
        if (Gdx.input.isKeyPressed(Keys.ESCAPE)||Gdx.input.isKeyPressed(Keys.BACK)) {
        	close.dispose();
        	return;
        }
        
        //REPRESENTAMOS LOS OBJETOS/IMAGENES DE LA VENTANA
        batch.begin();
        //REPRESENTA LA IMAGEN DE FONDO DEL TITULO
        batch.draw(imagenExplicacion, 0, 0,Gdx.graphics.getWidth(), Gdx.graphics.getHeight()); 
        close.draw(batch);
        batch.end();
		
	}

	@Override
	public void dispose() {
		// imagenExplicacion and close exist only after show(), so a dispose before show must skip them.
		if(imagenExplicacion!= null)
			imagenExplicacion.dispose();
		if(close!= null)
			close.texture.dispose();
		

	}
	/**
	 * close is created in show(); calling this before show throws NullPointerException.
	 */
	public void setVentanaStart(boolean ventanaStart){
		close.setVentanaStart(ventanaStart);
	}
}
