package unnamed;

import static harness.Emulator.current;
import static harness.Emulator.key;
import static harness.Emulator.midlet;
import static harness.Emulator.press;
import static harness.Emulator.start;
import static harness.Emulator.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;

/** The board game, started as its MIDlet and played with its keys. */
public class GameTest {

    private smrCanvas canvas;

    @Before
    public void startGame() throws Exception {
        start("unnamed.smrMIDlet");
        canvas = (smrCanvas) current();
    }

    private void act(int gameAction) {
        // Game actions go through the canvas's own key codes, so the device's key mapping is
        // followed.
        key(canvas.getKeyCode(gameAction));
    }

    /** Rolls the given points with the cheat flag on, as the 作弊器 item does. */
    private void roll(int points) {
        // A number key rolls exactly its digit only while the static CONPOINT flag is set.
        smrCanvas.CONPOINT = true;
        key(Canvas.KEY_NUM0 + points);
    }

    /** The role's map tile as "row,col", through the map offset that role is drawn with. */
    private String tile(Role r) {
        // CHANGE true means it is the computer's turn. The side whose turn it is moves with the
        // live map offset, and the other side uses its saved offset. Tiles are 16 px, so a y sum
        // of 240 gives row 15.
        boolean moving = (r == canvas.npc) == smrCanvas.CHANGE;
        int x = moving ? canvas.map.mapX : r == canvas.role ? smrCanvas.mapRX : smrCanvas.mapNX;
        int y = moving ? canvas.map.mapY : r == canvas.role ? smrCanvas.mapRY : smrCanvas.mapNY;
        return (r.roleY + y) / 16 + "," + (r.roleX + x) / 16;
    }

    private void waitForPlayersTurn() {
        // CHANGE must first go true and then false, so one full turn of each side has passed.
        waitUntil("the computer's turn", () -> smrCanvas.CHANGE);
        waitUntil("the player's turn again", () -> !smrCanvas.CHANGE && !canvas.rolled);
    }

    @Test
    public void eachImageIsDecodedOnce() {
        assertSame(canvas.roleImg[0], canvas.roleImg[19]);
        assertSame(canvas.npcImg[0], canvas.npcImg[19]);
    }

    @Test
    public void rollMovesThePlayerThenTheComputerMoves() {
        // The player starts at tile 15,2, and a roll of 3 moves it up to 12,2.
        assertEquals("15,2", tile(canvas.role));
        roll(3);
        waitUntil("the player stops", () -> smrCanvas.SPEAK);
        assertEquals("12,2", tile(canvas.role));
        act(Canvas.FIRE);
        waitForPlayersTurn();
        assertEquals("12,2", tile(canvas.role));
        // The computer has left its starting tile, 2,13.
        assertNotEquals("2,13", tile(canvas.npc));
    }

    @Test
    public void stayTurnIgnoresAnEarlyRollAndPasses() {
        // Both steps happen under the canvas lock, so code that synchronizes on the canvas sees
        // them together.
        synchronized (canvas) {
            canvas.role.stopCount = 1;
            canvas.keyPressed(canvas.getKeyCode(Canvas.FIRE));
        }
        waitUntil("the stay message", () -> smrCanvas.SPEAK);
        // speaki 3 is the stay message. The stay uses up stopCount, and the early roll does not
        // move the player.
        assertEquals(3, smrCanvas.speaki);
        assertEquals(0, canvas.role.stopCount);
        act(Canvas.FIRE);
        waitForPlayersTurn();
        assertEquals("15,2", tile(canvas.role));
        roll(3);
        waitUntil("the player stops", () -> smrCanvas.SPEAK);
        assertEquals("12,2", tile(canvas.role));
    }

    @Test
    public void emptyLotBuildsTheChosenHouse() {
        roll(2);
        waitUntil("the build prompt", () -> canvas.role.ADDHOUSE);
        // Key 3 picks kind 2, which costs 400.
        key(Canvas.KEY_NUM3);
        House house = smrCanvas.houseSpace[0];
        assertNotNull(house);
        assertEquals(2, house.kind);
        assertEquals(0, house.camps);
        assertEquals(10000 - 400, canvas.role.money);
        waitUntil("the turn passes", () -> smrCanvas.CHANGE);
    }

    /**
     * Puts the computer's house of this kind and level on the lot two steps ahead, lands on it, and
     * checks the message and the toll the player pays the computer.
     */
    private void landOnTheComputersHouse(int kind, int level, int message, int toll) {
        // x 32 and y 208 give tile 13,2, two steps ahead of 15,2. camps 1 marks the house as the
        // computer's.
        smrCanvas.houseSpace[0] = new House(canvas.houseImg[kind], kind, 32, 208, 1);
        smrCanvas.houseSpace[0].level = level;
        roll(2);
        waitUntil("the toll message", () -> smrCanvas.SPEAK);
        assertEquals(message, smrCanvas.speaki);
        assertEquals(10000 - toll, canvas.role.money);
        assertEquals(10000 + toll, canvas.npc.money);
    }

    @Test
    public void otherSidesHouseChargesTheToll() {
        // A kind 0 house at level 1 charges a toll of 300 with message 6.
        landOnTheComputersHouse(0, 1, 6, 300);
    }

    @Test
    public void anOfficersSkillLowersTheTollOnce() {
        // For kind 3, officer 2's skill halves the toll to 150 and leaves that officer with SP 9.
        landOnTheComputersHouse(3, 0, 14, 150);
        assertEquals(9, canvas.role.officer[2].SP);
    }

    @Test
    public void withoutOfficersTheFullTollIsCharged() {
        canvas.role.officer = new Officer[4];
        // With no officers, kind 4 charges the full 350.
        landOnTheComputersHouse(4, 0, 9, 350);
    }

    @Test
    public void branchWaitsForThePlayersDirection() {
        // This places the player on row 12: 12 × 16 = 192 in map coordinates.
        canvas.role.roleY = 12 * 16 - canvas.map.mapY;
        roll(5);
        waitUntil("the branch", () -> smrCanvas.DRAWASPECT);
        assertEquals("8,2", tile(canvas.role));
        // The branch comes with 1 point still unused, and RIGHT spends it to reach 8,3.
        assertEquals(1, smrCanvas.ramPoint);
        act(Canvas.RIGHT);
        waitUntil("the player stops", () -> smrCanvas.SPEAK);
        assertEquals("8,3", tile(canvas.role));
    }

    @Test
    public void shopSellsACardAndUsingItEvensTheMoney() {
        roll(1);
        waitUntil("the card shop", () -> smrCanvas.DRAWSHOP);
        // Two DOWN presses select the third card, 分钱卡, which costs 3000 and goes into slot 10.
        act(Canvas.DOWN);
        act(Canvas.DOWN);
        act(Canvas.FIRE);
        assertEquals("分钱卡", canvas.role.kitSpace[10].itemName[10]);
        assertEquals(10000 - 3000, canvas.role.money);
        key(Canvas.KEY_POUND);
        waitForPlayersTurn();
        // Integer division: an odd total drops the half.
        int even = (canvas.role.money + canvas.npc.money) / 2;
        key(Canvas.KEY_STAR);
        act(Canvas.FIRE);
        assertEquals(even, canvas.role.money);
        assertEquals(even, canvas.npc.money);
        // The used card leaves its slot empty.
        assertEquals(null, canvas.role.kitSpace[10]);
    }

    @Test
    public void actTileUsesTheChosenOfficersSkill() {
        roll(4);
        waitUntil("the act screen", () -> smrCanvas.DRAWACT && smrCanvas.SPEAK);
        act(Canvas.FIRE);
        // The first FIRE picks officer 0 and the second uses the skill. It spends down to SP 7 and
        // takes 60 × 20 = 1200 from the computer.
        act(Canvas.FIRE);
        assertEquals(7, canvas.role.officer[0].SP);
        assertEquals(10000 - 60 * 20, canvas.npc.money);
        act(Canvas.FIRE);
        waitUntil("the turn passes", () -> smrCanvas.CHANGE);
    }

    @Test
    public void loadRestoresWhatWasSaved() {
        canvas.role.money = 4321;
        canvas.map.mapX = 48;
        smrCanvas.mapNX = 300;
        smrCanvas.houseSpace[0] = new House(canvas.houseImg[2], 2, 0, 0, 1);
        smrCanvas.houseSpace[0].level = 1;
        canvas.role.kitSpace[10] = new Item(10);
        canvas.role.kitSpace[10].num = 2;
        canvas.npc.kitSpace[5] = new Item(5);
        canvas.npc.savings = 300;
        press("存档");
        // Everything from here on is changed after the save, so each assertion below proves a
        // restore.
        smrCanvas.houseSpace[0] = null;
        smrCanvas.houseSpace[2] = new House(canvas.houseImg[0], 0, 0, 0, 0);
        canvas.role.kitSpace[10] = null;
        canvas.npc.kitSpace[5] = null;
        canvas.role.kitSpace[3] = new Item(3);
        canvas.role.money = 1;
        canvas.role.roleX = 0;
        canvas.map.mapX = 0;
        smrCanvas.mapNX = 0;
        canvas.npc.savings = 0;
        canvas.ACTION = false;
        press("读档");
        assertTrue(canvas.ACTION);
        assertEquals(4321, canvas.role.money);
        assertEquals(300, canvas.npc.savings);
        // roleX was not changed before the save. 32 is the start column, 2 × 16.
        assertEquals(32, canvas.role.roleX);
        assertEquals(48, canvas.map.mapX);
        assertEquals(300, smrCanvas.mapNX);
        House house = smrCanvas.houseSpace[0];
        assertEquals(2, house.kind);
        assertEquals(1, house.level);
        assertEquals(1, house.camps);
        assertEquals(32, house.x);
        assertEquals(208, house.y);
        // A house and an item added after the save are gone, so loading replaces the state rather
        // than merging it.
        assertEquals(null, smrCanvas.houseSpace[2]);
        assertEquals(2, canvas.role.kitSpace[10].num);
        assertEquals(1, canvas.npc.kitSpace[5].num);
        assertEquals(null, canvas.role.kitSpace[3]);
    }

    @Test
    public void loadWithoutASaveClosesTheStore() throws Exception {
        // Creating and deleting "temp" makes sure no save exists.
        RecordStore.openRecordStore("temp", true).closeRecordStore();
        RecordStore.deleteRecordStore("temp");
        press("读档");
        // This delete succeeds only if the load left "temp" in place and closed.
        RecordStore.deleteRecordStore("temp"); // refused while the store is open
    }

    @Test
    public void exitKeepsTheBetterScore() throws Exception {
        // The saved score is 5000. Exiting with 3000 keeps it, and exiting with 7000 replaces it.
        new RMSManager().cun(5000);
        canvas.role.money = 3000;
        press("退出");
        waitUntil("the game ends", () -> !(midlet() instanceof smrMIDlet));
        assertEquals("5000", new RMSManager().get());

        startGame();
        canvas.role.money = 7000;
        press("退出");
        waitUntil("the game ends", () -> !(midlet() instanceof smrMIDlet));
        assertEquals("7000", new RMSManager().get());
    }

    @Test
    public void mapScrollStopsAtTheEdges() {
        Map map = canvas.map;
        map.mapX = 0;
        map.state = map.LEFT;
        // The map scroll does not go below 0 on the left.
        map.mapMove(4, smrCanvas.WIDTH, smrCanvas.HEIGHT);
        assertEquals(0, map.mapX);
        map.mapX = 16 * 16 - smrCanvas.WIDTH;
        map.state = map.RIGHT;
        map.mapMove(4, smrCanvas.WIDTH, smrCanvas.HEIGHT);
        // The map is 16 tiles wide, so the right edge is 256 - WIDTH, which is 80 here, and a
        // further move stays there.
        assertEquals(80, map.mapX);
        map.updateScrollFlags();
        assertEquals(0, map.numX);
        map.mapX = 76;
        map.updateScrollFlags();
        // numX is 0 at the right edge (mapX 80) and 1 at mapX 76.
        assertEquals(1, map.numX);
    }
}
