package es.ixvevio.carGround;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A bridge made of a left side, a right side and a wooden centre between them.
 */
public class Puente {
    //Variable auxiliar para evitar crear varias texturas
    private boolean crearTexture = true;
    //Puente Izquierdo
    private PuenteLadoIzquierdo ladoIzquierdo;
    //Puente Derecho
    private PuenteLadoDerecho ladoDerecho;
    //Puente Centro de madera
    private PuenteMadera centroMadera;
    //ancho del puente lado izquierdo y derecho
    private float widthLados;
    public Puente() {

    }

    /**
     * The two sides share a width of widthLados, and the centre fills the gap between them. It
     * starts at posicionX + widthLados, is 26 higher and 50 shorter than the sides, and is width -
     * 2 * widthLados wide. With a width of 1080, the sides are 60 wide and the centre is 960.
     */
    public Puente(float posicionX, float posicionY, float width, float height) {
        float widthPantalla = Gdx.graphics.getWidth();
        // Only the exact screen widths tested below change this; any other width keeps 40.
        this.widthLados = 40;
        //Ajustar el ancho de los lados izquierdo y derecho del puente según la pantalla
        if (widthPantalla == 1600 || widthPantalla == 1440) {
            // 40 * 2.22 gives 88.8.
            widthLados *= 2.22f;
        }
        if (widthPantalla == 1200) {
            widthLados *= 1.66f;

        }
        if (widthPantalla == 1080) {
            widthLados *= 1.5f;

        }

        if (widthPantalla == 540) {
            widthLados *= 0.75f;
        }
        if (widthPantalla == 480) {
            // 40 * 0.66 gives 26.4.
            widthLados *= 0.66f;
        }
        //Crear puente izquierdo
        this.ladoIzquierdo = new PuenteLadoIzquierdo(posicionX, posicionY, widthLados, height);
        //Crear puente derecho
        this.ladoDerecho = new PuenteLadoDerecho(width - widthLados + posicionX, posicionY, widthLados, height);
        //Crear puente de madera
        this.centroMadera = new PuenteMadera(widthLados + posicionX, 26f + posicionY, width - widthLados * 2, height - 50);
    }

    public void draw(SpriteBatch batch) {
        ladoIzquierdo.draw(batch);
        ladoDerecho.draw(batch);
        centroMadera.draw(batch);
    }

    /**
     * The centre, left side and right side are updated in this order, and each checks the car by
     * itself.
     */
    public void update(Coche coche) {
        centroMadera.update(coche);
        ladoIzquierdo.update(coche);
        ladoDerecho.update(coche);
    }

    public boolean getCrearTexture() {
        return crearTexture;
    }

    public void setCrearTexture(boolean crearTexture) {
        this.crearTexture = crearTexture;
    }

    public void dispose() {
        centroMadera.dispose();
        ladoIzquierdo.dispose();
        ladoDerecho.dispose();
    }

    public PuenteMadera getCentroMadera() {
        return centroMadera;
    }

    /**
     * Returns the centre's sprite, not either side.
     */
    public Sprite getSprite() {
        return centroMadera.getSprite();
    }
}
