/*
 * Holds shared static screen references that game objects read to get game state and to switch
 * screens.
 */
package es.ixvevio.carGround;

public final class Screens {

    /**
     * Bridges and ground cast this to GameScreen for scroll speed and points, so it must be set
     * first.
     */
    public static AbstractScreen GAMESCREEN;
    public static AbstractScreen MAINSCREEN;
    public static AbstractScreen VENTANA_INFORMACION;
    public static AbstractScreen VENTANA_GAME_OVER;
    public static AbstractScreen VENTANA_START;
    public static Main JUEGO;

}
