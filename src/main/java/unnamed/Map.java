/*
 * Holds a tile map and the scroll offset used to draw it. loadmap reads a two-layer grid of tile
 * numbers and cuts a tile sheet into 16-pixel images. drawMap then paints only the tiles that fall
 * inside the smrCanvas view, shifted left and up by mapX and mapY. mapMove changes those offsets
 * in the direction held in state. drawMap recomputes numX and numY on every call, so the offsets
 * may change freely between draws.
 */
package unnamed;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Map {
	Image offImage;
	Graphics gr;
	smrCanvas sc;
	boolean if_first;
	int numX, numY;
	/**
	 * Size of the off-screen image made in the constructor; the view size that drawMap and mapMove
	 * work with comes from smrCanvas or the caller instead.
	 */
	int canvasW = 176, canvasH = 208;
	int mapW, mapH;
	int mapX, mapY;
	int state;
	/**
	 * Tile numbers stored as [row][column]; 0 means no tile, and any other value n draws mtpic[n -
	 * 1].
	 */
	int[][] mapData;
	int[][] mapData1;
	Image mpic;
	Image[] mtpic;
	final int WAIT = 0, UP = 10, DOWN = 20, LEFT = 30, RIGHT = 40;

	Map() {
		offImage = Image.createImage(canvasW, canvasH);
		gr = offImage.getGraphics();

	}

	public void loadmap(Bin mapBin, Bin imageBin, int tileCount, int tilesPerRow, int mapIndex, String imageName) {
		DataInputStream dis = null;
		mapW = mapH = 0;
		mapData = mapData1 = null;
		mpic = null;
		mtpic = null;
		System.gc();
		try {
			// Stream layout: a width byte, a height byte, then width*height bytes for mapData and
			// the same count for mapData1, each masked into 0 to 255.
			dis = mapBin.getStream(mapIndex + ".m");
			mapW = dis.readByte();
			mapH = dis.readByte();

			mapData = new int[mapH][mapW];
			mapData1 = new int[mapH][mapW];
			for (int i = 0; i < mapH; i++) {
				for (int j = 0; j < mapW; j++) {
					mapData[i][j] = 0xff & dis.readByte();
				}

			}
			for (int i = 0; i < mapH; i++) {
				for (int j = 0; j < mapW; j++) {
					mapData1[i][j] = 0xff & dis.readByte();
				}

			}
			if (mpic == null) {
				mpic = imageBin.getImage(imageName + ".png");
			}
			if (mtpic == null) {
				mtpic = new Image[tileCount];
				for (int i = 0; i < tileCount; i++) {
					// Tile i is cut from column i % tilesPerRow and row i / tilesPerRow of the
					// sheet; with 8 per row, tile 10 comes from x 32, y 16.
					mtpic[i] = Image.createImage(mpic, (i % tilesPerRow) * 16,
							(i / tilesPerRow) * 16, 16, 16, 0);
				}
			}

		} catch (Exception ex) {

			System.out.println("LOAD-map");
		}

	}

	// draw one extra tile column/row unless the view sits at the map's far edge
	public void updateScrollFlags() {
		if (mapX != (mapW * 16) - smrCanvas.WIDTH
				&& (mapW * 16) - smrCanvas.WIDTH != 0) {
			numX = 1;
		} else {
			numX = 0;
		}

		if (mapY != (mapH * 16) - smrCanvas.HEIGHT
				&& (mapH * 16) - smrCanvas.HEIGHT != 0) {
			numY = 1;
		} else {
			numY = 0;
		}
	}

	public void drawMap(Graphics g) {
		updateScrollFlags();
		int i, j;
		// Start at the tile holding the view's top-left pixel; when mapY is 20, row 1 is drawn at
		// y -4, and the extra numY row covers the partly shown row at the bottom.
		for (i = mapY / 16; i < (mapY + smrCanvas.HEIGHT) / 16 + numY; i++) {
			for (j = mapX / 16; j < (mapX + smrCanvas.WIDTH) / 16 + numX; j++) {

				if (i < 0 || j < 0 || i >= mapH || j >= mapW) {
					System.out.println("drawMap...!!!");
				} else {

					if (mapData[i][j] != 0) {
						g.drawImage(mtpic[mapData[i][j] - 1],
								j * 16 - mapX, i * 16 - mapY,
								0);
					}
				}
			}
		}
	}

	/**
	 * UP and LEFT move only while the offset is above 0; DOWN and RIGHT move only while the map
	 * still extends past the offset by more than the view size.
	 */
	public void mapMove(int step, int viewWidth, int viewHeight) {
		switch (state) {

		case UP:
			if (mapY > 0) {
				mapY -= step;
			}
			break;
		case DOWN:
			if ((mapH * 16) - mapY > viewHeight)
				mapY += step;
			break;
		case LEFT:
			if (mapX > 0) {
				mapX -= step;
			}
			break;
		case RIGHT:
			if ((mapW * 16) - mapX > viewWidth)
				mapX += step;
			break;
		default:
			break;
		}
	}

}
