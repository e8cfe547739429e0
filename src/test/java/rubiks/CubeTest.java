/*
 * Checks Cube against a fixed state string for a cube of size 2, and checks that rotate gives each
 * cell of the turned slice a quarter turn, leaves stickers only on outward sides, and comes back
 * to the start after four turns. The turn test finds slice cells through at and checks stickers
 * against a new inner Cell built at each position.
 */
package rubiks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class CubeTest {

  @Test
  public void stateStringListsEachCellsStickers() {
    assertEquals(".b.d.f a..d.f .bc..f a.c..f .b.de. a..de. .bc.e. a.c.e. ", new Cube(2).toString());
  }

  @Test
  public void aTurnMovesEveryCellOfItsSliceAQuarterOnAndKeepsStickersOut() {
    for (int size = 2; size <= 5; size++) {
      for (Cube.Axis axis : Cube.Axis.values()) {
        for (int level = 0; level < size; level++) {
          Cube cube = new Cube(size);
          String start = cube.toString();
          Cube.Cell[][] before = new Cube.Cell[size][size];
          for (int a = 0; a < size; a++) {
            for (int b = 0; b < size; b++) {
              before[a][b] = at(cube, axis, level, a, b);
            }
          }
          cube.rotate(axis, level);
          String where = "size " + size + ", " + axis + " " + level;
          for (int a = 0; a < size; a++) {
            for (int b = 0; b < size; b++) {
              // The cell first at (a, b) must now sit at (size-1-b, a): for size 3, (0,0) goes to
              // (2,0) and (0,2) goes to (0,0).
              assertSame(where + ", cell " + a + "," + b, before[a][b], at(cube, axis, level, size - 1 - b, a));
            }
          }
          assertStickersFaceOut(cube, where);
          // Three more quarter turns make four in all, so the state string must equal the one read
          // before the first turn.
          for (int i = 0; i < 3; i++) {
            cube.rotate(axis, level);
          }
          assertEquals(where, start, cube.toString());
        }
      }
    }
  }

  /**
   * Picks which of the three indices of cells holds the level, so a and b run over the other two.
   */
  private static Cube.Cell at(Cube cube, Cube.Axis axis, int level, int a, int b) {
    switch (axis) {
    case xAxis:
      return cube.cells[level][a][b];
    case yAxis:
      return cube.cells[a][level][b];
    default:
      return cube.cells[a][b][level];
    }
  }

  /** A cell shows a sticker on each side, and only those, that a new cell in its place shows. */
  private static void assertStickersFaceOut(Cube cube, String where) {
    for (int i = 0; i < cube.size; i++) {
      for (int j = 0; j < cube.size; j++) {
        for (int k = 0; k < cube.size; k++) {
          Cube.Cell placed = cube.new Cell(i, j, k);
          for (Cube.Face face : Cube.Face.values()) {
            assertEquals(where + ", " + face + " of " + i + j + k, placed.sides[face.index] == null,
                cube.cells[i][j][k].sides[face.index] == null);
          }
        }
      }
    }
  }
}
