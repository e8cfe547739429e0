/*
 * Models an n×n×n puzzle as a grid of Cell objects indexed [x][y][z]. Each Cell holds a six-slot
 * array of the Face constants showing on its sides, with null for sides inside the block. A layer
 * turn goes through rotate: it copies the layer into a square, turns the square with rot, writes
 * it back, and then has each Cell in the layer cycle its own sides about the same axis. Cells keep
 * the coordinates they were built with, so after turns those numbers show where a piece started,
 * not where it is. toString packs the whole state into one line of side letters.
 */
package rubiks;

import java.awt.Color;

public class Cube {
  public int size;
  public Cell[][][] cells;

  public Cube(int size) {
    // size must be set before the cells are built, since the Cell constructor reads it to find
    // which sides lie on the border.
    this.size = size;
    cells = new Cell[size][size][size];
    for (int i = 0; i < size; i++) {
      for (int j = 0; j < size; j++) {
        for (int k = 0; k < size; k++) {
          cells[i][j][k] = new Cell(i, j, k);
        }
      }
    }
  }

  public static enum Axis {
    xAxis(1, 0, 0), yAxis(0, 1, 0), zAxis(0, 0, 1);

    int dx;
    int dy;
    int dz;

    Axis(int dx, int dy, int dz) {
      this.dx = dx;
      this.dy = dy;
      this.dz = dz;
    }
  }

  public enum Face {
    Top(0, 0, 1, Color.yellow, 'e', 0, new int[] { 0, 0 }), East(-1, 0, 0, Color.blue, 'b', 1, new int[] { 0, -1 }), South(
        0, 1, 0, Color.red, 'd', 2, new int[] { -1, 0 }), West(1, 0, 0, Color.green, 'a', 3, new int[] {
        0, 1 }), North(0, -1, 0, Color.orange, 'c', 4, new int[] { 1, 0 }), Bottom(0, 0, -1, Color.white, 'f', 5,
            new int[] {
                0, 2 });

    int x;
    int y;
    int z;
    Color color;
    /**
     * Slot of this face in each Cell's sides array; the six constants use 0 to 5, one each.
     */
    int index;
    char letter;
    /**
     * Two quarter-turn counts: the drawing code turns a sticker by rotation[0] quarter turns about
     * x and rotation[1] about y.
     */
    int[] rotation;

    // The stored color is forced fully opaque
    Face(int x, int y, int z, Color color, char letter, int index, int[] rotation) {
      this.x = x;
      this.y = y;
      float[] rgb = new float[4];
      color.getRGBComponents(rgb);
      this.letter = letter;
      this.color = new Color(rgb[0], rgb[1], rgb[2], 1.0f);
      this.index = index;
      this.rotation = rotation;
    }
  }

  /**
   * Turns the square a quarter turn in place by cycling four cells at a time, ring by ring from
   * the border inward, so the cell at c[a][b] moves to c[size - 1 - b][a]. For size 3 and r = i =
   * 0, c[0][0] moves to c[2][0], c[2][0] to c[2][2], c[2][2] to c[0][2] and c[0][2] to c[0][0]. i
   * stops before the ring's last index so each corner moves only once.
   */
  private void rot(Cell[][] c) {
    for (int r = 0; r < this.size / 2; r++) {
      int last = this.size - 1 - r;
      for (int i = r; i < last; i++) {
        Cell first = c[r][i];
        c[r][i] = c[i][last];
        c[i][last] = c[last][this.size - 1 - i];
        c[last][this.size - 1 - i] = c[this.size - 1 - i][r];
        c[this.size - 1 - i][r] = first;
      }
    }
  }

  /**
   * Cells come out with x changing fastest, then y, then z, each as its six-letter string followed
   * by a space, so size 2 gives eight groups.
   */
  public String toString() {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < size; i++) {
      for (int j = 0; j < size; j++) {
        for (int k = 0; k < size; k++) {
          sb.append(cells[k][j][i]).append(" ");
        }
      }
    }
    return sb.toString();
  }


  /**
   * level picks the slice along axis and must be 0 to size - 1, or the copy throws
   * ArrayIndexOutOfBoundsException. Each call is one quarter turn in rot's direction, so three
   * calls make the reverse turn.
   */
  public void rotate(Axis axis, int level) {
    Cell[][] temp = new Cell[size][size];
    switch (axis) {
    case xAxis:
      for (int i = 0; i < size; i++) {
        for (int j = 0; j < size; j++) {
          temp[i][j] = cells[level][i][j];
        }
      }
      rot(temp);

      for (int i = 0; i < size; i++) {
        for (int j = 0; j < size; j++) {
          cells[level][i][j] = temp[i][j];
          // Each cell, the middle one of the layer included, cycles its sides once after it lands
          // in its new slot, so its stickers turn with the layer.
          cells[level][i][j].rotate(axis);
        }
      }
      break;


    case yAxis:
      for (int i = 0; i < size; i++) {
        for (int j = 0; j < size; j++) {
          temp[i][j] = cells[i][level][j];
        }
      }
      rot(temp);

      for (int i = 0; i < size; i++) {
        for (int j = 0; j < size; j++) {
          cells[i][level][j] = temp[i][j];
          cells[i][level][j].rotate(axis);
        }
      }
      break;


    case zAxis:
      for (int i = 0; i < size; i++) {
        for (int j = 0; j < size; j++) {
          temp[i][j] = cells[i][j][level];
        }
      }
      rot(temp);

      for (int i = 0; i < size; i++) {
        for (int j = 0; j < size; j++) {
          cells[i][j][level] = temp[i][j];
          cells[i][j][level].rotate(axis);
        }
      }
      break;
    }

  }


  public class Cell {
    // Cubelet's coordinates
    int x, y, z;

    // Keep track of the cubelet rotation
    int rotX, rotY, rotZ;

    Face[] sides = new Face[6];

    public Cell(int x, int y, int z) {
      this.x = x;
      this.y = y;
      this.z = z;

      // A side gets its Face only when the cell lies on that border layer. For size 1, every side
      // is set; a cell strictly inside a larger cube gets all nulls.
      sides[Face.Top.index] = (z == size - 1) ? Face.Top : null;
      sides[Face.East.index] = (x == 0) ? Face.East : null;
      sides[Face.South.index] = (y == 0) ? Face.South : null;
      sides[Face.West.index] = (x == size - 1) ? Face.West : null;
      sides[Face.North.index] = (y == size - 1) ? Face.North : null;
      sides[Face.Bottom.index] = (z == 0) ? Face.Bottom : null;
    }

    public void rotate(Axis axis) {
      Face aux;

      switch (axis) {
      case xAxis:
        aux = sides[Face.South.index];
        sides[Face.South.index] = sides[Face.Top.index];
        sides[Face.Top.index] = sides[Face.North.index];
        sides[Face.North.index] = sides[Face.Bottom.index];
        sides[Face.Bottom.index] = aux;
        // rotX counts x quarter turns mod 4, so four turns bring it back to 0, just as the
        // four-slot cycle of sides repeats after four calls. Example: one x call moves the Top
        // face into the South slot.
        rotX = (rotX + 1) % 4;
        break;

      case yAxis:
        aux = sides[Face.East.index];
        sides[Face.East.index] = sides[Face.Top.index];
        sides[Face.Top.index] = sides[Face.West.index];
        sides[Face.West.index] = sides[Face.Bottom.index];
        sides[Face.Bottom.index] = aux;
        rotY = (rotY + 1) % 4;
        break;

      case zAxis:
        aux = sides[Face.South.index];
        sides[Face.South.index] = sides[Face.East.index];
        sides[Face.East.index] = sides[Face.North.index];
        sides[Face.North.index] = sides[Face.West.index];
        sides[Face.West.index] = aux;
        rotZ = (rotZ + 1) % 4;
        break;
      }
    }

    /**
     * Letters appear in the order West, East, North, South, Top, Bottom; '.' marks a side with no
     * sticker.
     */
    public String toString() {
      return "" + (sides[Face.West.index] != null ? sides[Face.West.index].letter : '.')
          + (sides[Face.East.index] != null ? sides[Face.East.index].letter : '.')
          + (sides[Face.North.index] != null ? sides[Face.North.index].letter : '.')
          + (sides[Face.South.index] != null ? sides[Face.South.index].letter : '.')
          + (sides[Face.Top.index] != null ? sides[Face.Top.index].letter : '.')
          + (sides[Face.Bottom.index] != null ? sides[Face.Bottom.index].letter : '.');
    }
  }
}
