package rubiks;

import processing.core.PApplet;

public class Test extends PApplet{

  public static void main( String[] args )
  {
    // The first argument is the cube size, defaulting to 2, and Processing hands the extra element
    // to the sketch as args.
    PApplet.main(new String[] {"rubiks.Test",args.length>0?args[0]:"2" });
  }
  
  // Rotation angles cache and separation between cubelets
  float xmag, ymag = 0;
  float newXmag, newYmag = 0;    
  float separation = 0.4f;
  
  Cube c;
  
  public void settings() {
    size(1200,1200,P3D);
  }

  public void setup() {
    // A size that is not an integer throws NumberFormatException here.
    c = new Cube(Integer.parseInt(args[0]));
    colorMode(RGB, 1.0f);
    stroke(0.0f);
    textFont(loadFont(  "ArialNarrow-48.vlw" ),1);
  }
  
  public float fix(float f){
    return Math.max(0,Math.min(abs(f)/256.0f,0.8f));
  }

  public void draw() {
    background(0.7f);
    
    pushMatrix();
      translate(width/2,height/2,-30);
    
      // Get the target angles and set the cache to smoothly transit from current to target orientation
      newXmag = (float)(mouseX * 2./ width * Math.PI * 2.);
      newYmag = (float)(mouseY * 2./ height * Math.PI * 2.);
      
      // Each frame closes a quarter of the gap, so 1.0 rad becomes 0.75 and then 0.5625, and the
      // easing stops once within 0.01 rad.
      float diff = xmag-newXmag;
      if (abs(diff) >  0.01) { xmag-=diff/4.0; }
    
      diff = ymag-newYmag;
      if (abs(diff) > 0.01) { ymag-=diff/4.0; }

      rotateX(-ymag); 
      rotateY(-xmag);
      
      // Scale the whole cube
      scale(70);
      
      // Draw 3D cube (cubelets & letters)
      for (int i = 0; i < c.size; i++) {
        for (int j = 0; j < c.size; j++) {
          for (int k = 0; k < c.size; k++) {
            Cube.Cell cell = c.cells[i][j][k];
            
            pushMatrix();
              // y is negated so +y points up on screen, matching the y axis drawn toward (0, -1,
              // 0).
              translate(i, -j, k);
              // Cells sit 1 apart and faces lie at ±1 before this scale, so 0.4 gives faces 0.8
              // wide with 0.2 gaps.
              scale(separation);
              
              // Draw any (exterior) face the cubelet has 
              for( Cube.Face side : Cube.Face.values()) {
                drawCellFace(cell, side);
              }         
            popMatrix();
          }
        }
      }

      // Draw rotation axis
      pushMatrix();
        scale(3);
        drawAxis("x",Cube.Axis.xAxis, 1,0,0);
        drawAxis("y",Cube.Axis.yAxis, 0,-1,0);
        drawAxis("z",Cube.Axis.zAxis, 0,0,1);      
      popMatrix();

    popMatrix();

    drawText(c+"");
  }

  public void drawText(String text) {
    pushMatrix();
    textSize(18);
    fill(0);
      text(text, screenX(0, 0, 0), screenY(100, 100, 100));
    textSize(1);
    popMatrix();
  }
  
  public void drawAxis(String name, Cube.Axis axis, float x, float y, float z){    
    // The selected axis is drawn darker, and its stroke pulses from 2 to 4 px every half second.
    // Weights are in pixels divided by the scale in force, 70 * 3.
    fill(rotAxis==axis?0:0.4f);
    
    strokeWeight(2 / 210.0f);
    
    if (rotAxis == axis) {
      strokeWeight((millis() % 500.0f / 500.0f * 2 + 2) / 210.0f);
    }

    line(-x, -y, -z, x, y, z);
    // The labels go in screen space: both ends are projected first, then written under the
    // default camera with the depth test off, so they lie over the cube.
    float x0 = screenX(-x, -y, -z), y0 = screenY(-x, -y, -z);
    float x1 = screenX(x, y, z), y1 = screenY(x, y, z);
    pushMatrix();
    camera();
    hint(DISABLE_DEPTH_TEST);
    textSize(48);
    text("-" + name, x0, y0);
    text("+" + name, x1, y1);
    hint(ENABLE_DEPTH_TEST);
    popMatrix();
    textSize(1);
    fill(0);
  }

  public void drawCellFace(Cube.Cell cell, Cube.Face face) {
    // The index is a position on the cube, and after turns the sticker found there may have
    // started on another side, so the color follows the sticker.
    Cube.Face cubeletFace = cell.sides[face.index];
    if (cubeletFace == null)
      return;

    pushMatrix();
    // The outline is 2 px: its weight is divided by the scale in force, 70 * separation.
    strokeWeight(2 / (70 * separation));
    rotateX(face.rotation[0] * PI / 2);
    rotateY(face.rotation[1] * PI / 2);

    // Draw side
    translate(0, 0, 1);
    fill(cubeletFace.color.getRGB());
    beginShape(QUADS);
    for(int i=0 ; i<4 ; i++) {
      vertex(topBox[i][0],topBox[i][1],topBox[i][2]);
    }
    endShape();

    // Draw text
    fill(0);
    // Labels show the cubelet's starting coordinates, which turning never changes.
    String t = "" + cell.x + cell.y + cell.z;
    // The label is centred horizontally and sits 0.1 out so it lies in front of the quad.
    text(t, -0.5f * textWidth(t), 0.3f, 0.1f);
    popMatrix();
  }

    float[][] topBox = { {-1,-1, 0}, {-1, 1, 0}, {1, 1, 0}, {1,-1, 0} };

  StringBuilder recording = new StringBuilder();
  String playback = "";
  int playbackCounter = 0;
  
  private Cube.Axis rotAxis = Cube.Axis.xAxis;

  public void keyPressed() {
    respondToKey(key);
  }

  public void respondToKey(char k) {
    // Every key is recorded, including 'o' and 'p' themselves.
    recording.append(""+k);
    switch (k) {
      case 's':
        separation+=0.05;
        break;
      case 'S':
        separation-=0.05;
        break;
      case 'x':
        rotAxis = Cube.Axis.xAxis;
        break;
      case 'y':
        rotAxis = Cube.Axis.yAxis;
        break;
      case 'z':
        rotAxis = Cube.Axis.zAxis;
        break;
    
      // Reverse turn of a layer: three quarter turns
      case 'w':
        for (int i = 0; i < 3; i++) {
          c.rotate(rotAxis, 1);
        }
        break;
  
      case 'q':
        for (int i = 0; i < 3; i++) {
          c.rotate(rotAxis, 0);
        }
        break;
  
      // Higher levels are turned only when the cube has that many layers.
      case 'e':
        if (c.size > 2) {
          for (int i = 0; i < 3; i++) {
            c.rotate(rotAxis, 2);
          }
        }
        break;
  
      case 'r':
        if (c.size > 3) {
          for (int i = 0; i < 3; i++) {
            c.rotate(rotAxis, 3);
          }
        }
        break;
  
      case 't':
        if (c.size > 4) {
          for (int i = 0; i < 3; i++) {
            c.rotate(rotAxis, 4);
          }
        }
        break;
  
      case 'o':
        // This drops the trailing 'o' just appended, so playback holds the keys typed since the
        // last 'o'.
        playback = recording.toString().substring(0,recording.length()-1);
        playbackCounter = 0;
        recording = new StringBuilder();
        break;
        
      case 'p':
        playbackCounter++;
        System.err.println("" + playbackCounter + " " + playback);
        // Replayed keys go through respondToKey and are recorded again. A recorded 'p' is followed
        // by the keys it played, so it is not played again.
        for (int i =0 ; i < playback.length() ; i++){
          if (playback.charAt(i) != 'p') {
            respondToKey(playback.charAt(i));
          }
        }
        break;
  
      case '1':
      case '2':
      case '3':
      case '4':
      case '5':
        // Digits 1 to 5 turn levels 0 to 4 forward, only when that level exists.
        if (k - '1' < c.size) {
          c.rotate(rotAxis, k - '1');
        }
        break;
    }
  }
}
