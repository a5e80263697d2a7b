/*
 * Calls that Main forwards unchanged; compartir receives a String.
 */
package es.ixvevio.carGround;

public interface IOperations {
    public void compartir(String puntos);

    public void mostrarStartApp();

    public void mostrarTappx();
}
