package callbacks;

/** Common base of the screen callbacks that response handlers hold on to. */
public abstract class BaseCallback {
}
