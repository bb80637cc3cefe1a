package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * One of 12 cities, indexed 0 to 11. Index i selects the parallel entries in name_word, per,
 * officerNum and perinit.
 */
public class Contry {

    /**
     * Each city index 0 through 11 requires an entry here and in the parallel arrays below.
     */
    String name_word[] = {
        "\u6C74\u4EAC", "\u4e34\u5b89", "\u897F\u4EAC", "\u5E73\u6C5F", "\u671D\u6B4C", "\u897f\u5c90", "\u5357\u90FD", "\u4E1C\u9C81", "\u6D1B\u9633", "\u5DF4\u90E1", 
        "\u6C5F\u9675", "\u5434\u90E1"
    };
    int money;
    int food;
    int person;
    int strength;
    int fightStr;
    int workStr;
    String name;
    int per[] = {
        8000, 4000, 3000, 3000, 9000, 3000, 3000, 3000, 7000, 4000, 
        3000, 3000
    };
    int bPrcie[] = {
        100, 200, 400, 300
    };
    Officer officer[];
    int officerNum[] = {
        20, 6, 6, 6, 20, 6, 6, 6, 20, 6, 
        6, 6
    };
    int num;
    /**
     * Up to three starting officer ids per city; -1 marks an empty slot.
     */
    int perinit[][] = {
        {
            0, 8, 11
        }, {
            3, 6, -1
        }, {
            2, 10, -1
        }, {
            5, 7, -1
        }, {
            13, 20, 16
        }, {
            14, 18, -1
        }, {
            21, 24, -1
        }, {
            19, 22, -1
        }, {
            26, 30, 38
        }, {
            32, 34, -1
        }, {
            28, 35, -1
        }, {
            36, 31, -1
        }
    };
    boolean FULL;
    House buildSpace[];
    int NUMBER;
    int mix;
    boolean ONCE;

    /**
     * Cities 0, 4 and 8 start with 2000 money and 200 food; the others start with 1000 and 100. An
     * index outside 0 to 11 throws.
     */
    Contry(int i) {
        fightStr = 50;
        workStr = 50;
        NUMBER = i;
        buildSpace = new House[12];
        if (i == 0 || i == 4 || i == 8) {
            money = 2000;
        } else {
            money = 1000;
        }
        if (i == 0 || i == 4 || i == 8) {
            food = 200;
        } else {
            food = 100;
        }
        person = per[i];
        officer = new Officer[officerNum[i]];
        name = name_word[i];
        // Officers must be installed before the count below, so num equals the filled starting
        // slots, for example 3 for city 0 and 2 for city 1.
        install(i);
        for (int j = 0; j < officer.length; j++) {
            if (officer[j] != null) {
                num++;
            }
        }
    }

    public void drawBuild(Graphics g, Map map) {
        for (int i = 0; i < 12; i++) {
            // A coordinate of 0 on either axis counts as unplaced, so nothing can be drawn on row
            // 0 or column 0.
            if (buildSpace[i] == null || buildSpace[i].x == 0 || buildSpace[i].y == 0) {
                continue;
            }
            g.drawImage(buildSpace[i].img, buildSpace[i].x - map.mapX + 48, buildSpace[i].y - map.mapY - 2 + 48, 0);
        }

    }

    /**
     * Slot, house kind, position x and y, camps. Camp 1 builds even when money is short, and
     * the price is deducted anyway, so money can go negative.
     */
    public void addHouse(Image image, int slot, int kind, int x, int y, int camps) {
        if (buildSpace[slot] == null) {
            if (money >= bPrcie[kind] || camps == 1) {
                buildSpace[slot] = new House(image, kind, x, y, camps);
                ONCE = false;
                money -= bPrcie[kind];
                smrCanvas.STRING = true;
                smrCanvas.strIndex = 0;
            } else {
                smrCanvas.STRING = true;
                smrCanvas.strIndex = 1;
            }
        } else if (kind == buildSpace[slot].kind) {
            if (money >= buildSpace[slot].nextPrice()) {
                // Level rises before the cap check. At level 3 nextPrice is 0, the check passes,
                // and the level is clamped back to 3 without any charge.
                buildSpace[slot].level++;
                if (buildSpace[slot].level > 3) {
                    buildSpace[slot].level = 3;
                    smrCanvas.STRING = true;
                    smrCanvas.strIndex = 2;
                } else {
                    ONCE = false;
                    // Charges the price of the level just reached: a kind 0 upgrade from level 0
                    // to 1 costs 600.
                    money -= buildSpace[slot].price();
                    smrCanvas.STRING = true;
                    smrCanvas.strIndex = 3;
                }
            } else {
                smrCanvas.STRING = true;
                smrCanvas.strIndex = 1;
            }
        }
    }

    /**
     * Adds output once per ONCE cycle. Building or upgrading clears ONCE so the next call
     * accumulates again; mix is never reset here, so it keeps growing.
     */
    public int mix(int i) {
        if (!ONCE) {
            for (int j = 0; j < 12; j++) {
                if (buildSpace[j] != null && buildSpace[j].kind == i) {
                    int output = buildSpace[j].mix();
                    mix += output;
                    if (i == 0) {
                        food += output;
                    }
                }
            }

            ONCE = true;
        }
        return mix;
    }

    /**
     * Overwrites mix with the base output of the last kind 0 building found, ignoring any random
     * bonus.
     */
    public int result() {
        for (int i = 0; i < 12; i++) {
            if (buildSpace[i] != null && buildSpace[i].kind == 0) {
                mix = buildSpace[i].bframe[0][buildSpace[i].level];
            }
        }

        return mix;
    }

    /**
     * Returns 5 percent of person, rounded down: 8000 gives 400.
     */
    public int addPerson() {
        return person * 5 / 100;
    }

    /**
     * FULL is set only after a scan finds no empty slot; a zero-length officer array never sets
     * it.
     */
    public void getInto(Officer newOfficer) {
        for (int i = 0; i < officer.length; i++) {
            if (officer[i] == null) {
                officer[i] = newOfficer;
                newOfficer.SALLY = false;
                num++;
                FULL = false;
                return;
            }
            if (i == officer.length - 1) {
                FULL = true;
            }
        }

    }

    public void install(int i) {
        for (int j = 0; j < 3; j++) {
            if (perinit[i][j] == -1) {
                continue;
            }
            officer[j] = new Officer(perinit[i][j]);
        }

    }
}
