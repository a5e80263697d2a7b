/*
 * Stand-in for the phone, which can't be had here. It opens a 540x960 desktop window with
 * libGDX's LWJGL3 backend and runs the game in it: the mouse is the finger, ESC is BACK. Its
 * IOperations prints one line for each call that the phone answers with a share or an ad.
 */
package es.ixvevio.carGround.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import es.ixvevio.carGround.IOperations;
import es.ixvevio.carGround.Main;

public class DesktopLauncher implements IOperations {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("carGround");
        config.setWindowedMode(540, 960);
        config.setResizable(false);
        // The start screen's music thread never ends by itself, so the process is ended here.
        try {
            new Lwjgl3Application(new Main(new DesktopLauncher()), config);
        } catch (RuntimeException e) {
            e.printStackTrace();
            System.exit(1);
        }
        System.exit(0);
    }

    @Override
    public void compartir(String puntos) {
        System.out.println("Share: " + puntos);
    }

    @Override
    public void mostrarStartApp() {
        System.out.println("Ad: StartApp");
    }

    @Override
    public void mostrarTappx() {
        System.out.println("Ad: Tappx");
    }
}
