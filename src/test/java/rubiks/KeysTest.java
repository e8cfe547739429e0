/*
 * Drives the key handler of the Test sketch. sketch builds a Test with a new Cube and feeds it
 * each key in order, and turned builds the expected cube by calling rotate directly, so each test
 * compares state strings.
 */
package rubiks;

import static org.junit.Assert.assertEquals;

public class KeysTest {

  private static Test sketch(int size, String keys) {
    Test sketch = new Test();
    sketch.c = new Cube(size);
    for (char k : keys.toCharArray()) {
      sketch.respondToKey(k);
    }
    return sketch;
  }

  private static Cube turned(int size, Cube.Axis axis, int level, int times) {
    Cube cube = new Cube(size);
    for (int i = 0; i < times; i++) {
      cube.rotate(axis, level);
    }
    return cube;
  }

  @org.junit.Test
  public void axisKeyAndDigitTurnALevelForward() {
    // z then 1 must match one turn of level 0, so the digit counts levels from 1.
    assertEquals(turned(3, Cube.Axis.zAxis, 0, 1).toString(), sketch(3, "z1").c.toString());
  }

  @org.junit.Test
  public void backKeysTurnThreeQuarters() {
    assertEquals(turned(3, Cube.Axis.yAxis, 0, 3).toString(), sketch(3, "yq").c.toString());
    assertEquals(turned(3, Cube.Axis.yAxis, 1, 3).toString(), sketch(3, "yw").c.toString());
  }

  @org.junit.Test
  public void levelsTheCubeLacksAreNotTurned() {
    // A cube of size 2 has no fifth level, so its state must stay that of a new cube.
    assertEquals(new Cube(2).toString(), sketch(2, "5e").c.toString());
  }

  @org.junit.Test
  public void separationWidensAndNarrows() {
    Test sketch = sketch(2, "s");
    // After one s the separation is 0.45, and S then brings it down by 0.05 to 0.4.
    assertEquals(0.45f, sketch.separation, 1e-6f);
    sketch.respondToKey('S');
    assertEquals(0.4f, sketch.separation, 1e-6f);
  }

  @org.junit.Test
  public void playbackOfARecordedPlaybackEnds() {
    // x1 gives one turn, and the keys after it must bring the total to exactly three turns of
    // level 0.
    assertEquals(turned(3, Cube.Axis.xAxis, 0, 3).toString(), sketch(3, "x1opop").c.toString());
  }
}
