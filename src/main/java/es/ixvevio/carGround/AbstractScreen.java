package es.ixvevio.carGround;

import com.badlogic.gdx.Screen;

/**
 * Base of every screen. It keeps the game that shows it, whose batch the screens draw with, and
 * leaves empty the Screen methods that no screen uses.
 */
public abstract class AbstractScreen implements Screen {

    protected Main main;

    public AbstractScreen(Main main) {
        this.main = main;
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }
}
