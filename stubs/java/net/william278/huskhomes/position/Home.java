// Stand-in for HuskHomes' Home.
package net.william278.huskhomes.position;

public class Home {
  private final String name;

  public Home(String name) { this.name = name; }
  public String getName() { return name; }
}
