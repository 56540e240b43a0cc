// Stand-in for Minecraft's server: its players, its commands, and the tasks that other threads hand to its thread.
package net.minecraft.server;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import net.minecraft.commands.Commands;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
  private final Thread thread = Thread.currentThread();
  private final BlockingQueue<Runnable> tasks = new LinkedBlockingQueue<>();
  private final PlayerList playerList = new PlayerList();
  private final Commands commands = new Commands();

  /** Runs at once on the server's thread; from any other thread the task waits for runTask. */
  public void execute(Runnable task) { if (Thread.currentThread() == thread) task.run(); else tasks.add(task); }
  /** Runs the next waiting task, waiting up to the timeout for one; false when none came. */
  public boolean runTask(long timeoutMillis) throws InterruptedException {
    Runnable task = tasks.poll(timeoutMillis, TimeUnit.MILLISECONDS);
    if (task != null) task.run();
    return task != null;
  }
  public PlayerList getPlayerList() { return playerList; }
  public Commands getCommands() { return commands; }
}
