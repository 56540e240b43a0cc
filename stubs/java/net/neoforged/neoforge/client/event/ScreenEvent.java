// Stand-in for NeoForge's ScreenEvent: after a screen's init, and after it is drawn.
package net.neoforged.neoforge.client.event;

import java.util.List;
import java.util.function.Consumer;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.bus.api.Event;

public abstract class ScreenEvent extends Event {
  private final Screen screen;

  protected ScreenEvent(Screen screen) { this.screen = screen; }
  public Screen getScreen() { return screen; }

  public abstract static class Init extends ScreenEvent {
    private final List<GuiEventListener> listeners;
    private final Consumer<GuiEventListener> add;

    /**
     * No remove callback is taken, so unlike NeoForge's there is no removeListener.
     */
    protected Init(Screen screen, List<GuiEventListener> listeners, Consumer<GuiEventListener> add) { super(screen); this.listeners = listeners; this.add = add; }
    public List<GuiEventListener> getListenersList() { return listeners; }
    public void addListener(GuiEventListener listener) { add.accept(listener); }

    public static class Post extends Init {
      public Post(Screen screen, List<GuiEventListener> listeners, Consumer<GuiEventListener> add) { super(screen, listeners, add); }
    }
  }

  public abstract static class Render extends ScreenEvent {
    private final GuiGraphics graphics;

    /**
     * Unlike NeoForge's, no mouse position or partial tick comes with it.
     */
    protected Render(Screen screen, GuiGraphics graphics) { super(screen); this.graphics = graphics; }
    public GuiGraphics getGuiGraphics() { return graphics; }

    public static class Post extends Render {
      public Post(Screen screen, GuiGraphics graphics) { super(screen, graphics); }
    }
  }
}
