/*
 * Runs the Test sketch on a real screen with size 3 and waits up to 30 seconds for 30 frames. It
 * then checks a screen capture for pure yellow pixels and checks that moving the system pointer
 * raises xmag and ymag. The finally block stops the surface thread and disposes of the sketch, so
 * a failed assertion does not leave it running.
 */
package rubiks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import processing.core.PApplet;

public class SketchTest {

  @org.junit.Test
  public void startDrawsTheStickersAndThePointerTurnsTheView() throws Exception {
    Test sketch = new Test();
    // As Test.main starts it, on the display that DISPLAY names.
    PApplet.runSketch(new String[] { "rubiks.Test", "3" }, sketch);
    try {
      long end = System.currentTimeMillis() + 30000;
      while (sketch.frameCount < 30 && System.currentTimeMillis() < end) {
        Thread.sleep(100);
      }
      assertTrue("frames drawn: " + sketch.frameCount, sketch.frameCount >= 30);
      assertEquals(3, sketch.c.size);

      // The view looks straight at the Top face until the pointer moves.
      Robot robot = new Robot();
      BufferedImage shot = robot.createScreenCapture(new Rectangle(Toolkit.getDefaultToolkit().getScreenSize()));
      int yellow = 0;
      for (int x = 0; x < shot.getWidth(); x++) {
        for (int y = 0; y < shot.getHeight(); y++) {
          if ((shot.getRGB(x, y) & 0xFFFFFF) == 0xFFFF00) {
            yellow++;
          }
        }
      }
      // The capture covers the whole screen, but the count must exceed 1% of the sketch area: over
      // 4800 pixels for an 800 by 600 window.
      assertTrue("yellow pixels: " + yellow, yellow > sketch.width * sketch.height / 100);

      // Moves the pointer 200 right of and 100 below the screen centre, then gives the sketch two
      // seconds to react.
      robot.mouseMove(shot.getWidth() / 2 + 200, shot.getHeight() / 2 + 100);
      Thread.sleep(2000);
      assertTrue("xmag " + sketch.xmag + ", ymag " + sketch.ymag, sketch.xmag > 1 && sketch.ymag > 1);
    } finally {
      sketch.getSurface().stopThread();
      sketch.dispose();
    }
  }
}
