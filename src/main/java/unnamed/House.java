package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Image;

/**
 * A building whose kind selects rows in buildNames, bPrcie and bframe, and whose level runs from 0
 * to 3.
 */
public class House {

    Random random;
    String buildNames[] = {
        "\u519C\u7530", "\u5175\u8425", "\u5E02\u573A", "\u6821\u573A"
    };
    String houseName[] = {
        "\u7814\u7A76\u6240", "\u5F53\u94FA", "\u5BA2\u6808", "\u94B1\u5E84", "\u6742\u8D27\u94FA", "\u9A7F\u7AD9"
    };
    /**
     * Prices by kind and level: kind 2, the third row, costs 400, 3000, 8000 and 20000.
     */
    int bPrcie[][] = {
        {
            100, 600, 1200, 2000
        }, {
            200, 800, 2000, 4000
        }, {
            400, 3000, 8000, 20000
        }, {
            300, 1000, 2500, 5000
        }
    };
    int bframe[][] = {
        {
            300, 800, 1300, 1800
        }, {
            800, 2000, 4000, 8000
        }, {
            500, 800, 1800, 3000
        }, {
            200, 500, 1000, 3000
        }
    };
    /**
     * Has six rows, matching houseName rather than the four building kinds.
     */
    int housePrice[][] = {
        {
            500, 1000, 1500
        }, {
            300, 800, 1500
        }, {
            400, 1000, 2000
        }, {
            200, 800, 1600
        }, {
            200, 400, 600
        }, {
            500, 1000, 1500
        }
    };
    int level;
    int kind;
    int camps;
    int x;
    int y;
    boolean MYSELF;
    boolean PUBLIC;
    Image img;
    int ram;

    House(Image image, int kind, int x, int y, int camps) {
        img = image;
        this.kind = kind;
        this.x = x;
        this.y = y;
        this.camps = camps;
        random = new Random();
    }

    public String build() {
        return buildNames[kind];
    }

    public String buildSmap() {
        // Indexes houseName by kind, so only kinds 0 to 5 are valid here.
        return houseName[kind];
    }

    public int price() {
        // The guard allows levels 0 through 3, matching the four columns.
        if (level < 4) {
            return bPrcie[kind][level];
        } else {
            return 0;
        }
    }

    public int nextPrice() {
        // Returns 0 at level 3, which lets Contry.addHouse attempt its level-cap branch.
        if (level < 3) {
            return bPrcie[kind][level + 1];
        } else {
            return 0;
        }
    }

    public int mix() {
        if (kind == 0) {
            // Only kind 0 gets a random bonus of 0 to 199 on top of its base output, so kind 0 at
            // level 1 yields 800 to 999.
            ram = Math.abs(random.nextInt() % 200);
        } else {
            ram = 0;
        }
        return bframe[kind][level] + ram;
    }
}
