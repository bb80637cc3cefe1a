package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;

import org.junit.Test;

/** The rules the board game rests on, each part on its own. */
public class GameRulesTest {

    @Test
    public void contryBuildsUpgradesAndCapsHouses() {
        // Contry(1) starts with 1000 and a num of 2.
        Contry city = new Contry(1);
        assertEquals(1000, city.money);
        assertEquals(2, city.num);
        // A kind 2 house costs 400: 1000 - 400 = 600.
        city.addHouse(null, 0, 2, 16, 16, 0);
        assertEquals(600, city.money);
        assertEquals(0, smrCanvas.strIndex);
        city.addHouse(null, 1, 2, 32, 16, 0);
        city.addHouse(null, 2, 2, 48, 16, 0);
        // A third house on lot 2 is refused, and strIndex 1 is the refusal message. Money stays at
        // 200 after lot 1 cost another 400.
        assertNull(city.buildSpace[2]);
        assertEquals(1, smrCanvas.strIndex);
        assertEquals(200, city.money);
        city.addHouse(null, 2, 2, 48, 16, 1);
        // With a last argument of 1, lot 2 charges 400 again: 200 - 400 = -200.
        assertEquals(-200, city.money);

        // Contry(0) starts with 2000. A kind 0 lot costs 100 and its upgrade to level 1 costs 600.
        Contry capital = new Contry(0);
        capital.addHouse(null, 0, 0, 16, 16, 0);
        capital.addHouse(null, 0, 0, 16, 16, 0);
        assertEquals(1, capital.buildSpace[0].level);
        assertEquals(2000 - 100 - 600, capital.money);
        assertEquals(3, smrCanvas.strIndex);
        // At level 3 nothing more is bought: the level stays 3, strIndex is 2 and the money stays
        // 1300.
        capital.buildSpace[0].level = 3;
        capital.addHouse(null, 0, 0, 16, 16, 0);
        assertEquals(3, capital.buildSpace[0].level);
        assertEquals(2, smrCanvas.strIndex);
        assertEquals(1300, capital.money);
    }

    @Test
    public void housePricesAndOutput() {
        House house = new House(null, 2, 0, 0, 0);
        int[] prices = new int[4];
        for (house.level = 0; house.level < 4; house.level++) {
            prices[house.level] = house.price();
        }
        // These are the kind 2 prices for levels 0 to 3.
        assertArrayEquals(new int[] {400, 3000, 8000, 20000}, prices);
        house.level = 3;
        // nextPrice is 0 at the top level, and otherwise it is the price of the next level.
        assertEquals(0, house.nextPrice());
        house.level = 1;
        assertEquals(8000, house.nextPrice());
        assertEquals(800, house.mix());
        House farm = new House(null, 0, 0, 0, 0);
        farm.level = 1;
        int output = farm.mix();
        // The farm's output varies, but level 1 stays within 800 inclusive to 1000 exclusive.
        assertTrue(output >= 800 && output < 1000);
    }

    @Test
    public void binReadsEachFileOfThePack() throws Exception {
        Bin images = new Bin('i', 4);
        byte[] signature = new byte[8];
        for (String name : new String[] {"tile.png", "r1.png", "h5.png"}) {
            DataInputStream in = images.getStream(name);
            in.readFully(signature);
            // Every image in the pack must start with the PNG signature.
            assertArrayEquals(name, new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, signature);
        }
        // A name that is not in the pack gives null.
        assertNull(images.getStream("none.png"));
        DataInputStream map = new Bin('m', 2).getStream("0.m");
        assertEquals(16, map.readByte());
        assertEquals(18, map.readByte());
    }

    @Test
    public void cacheOverwritesItsOldestSlot() {
        Cache cache = new Cache(2);
        Object a = new Object();
        Object b = new Object();
        Object c = new Object();
        cache.addCache(a, "a");
        cache.addCache(b, "b");
        // With 2 slots, adding c overwrites a, the oldest entry.
        cache.addCache(c, "c");
        assertNull(cache.getObject("a"));
        assertSame(b, cache.getObject("b"));
        assertSame(c, cache.getObject("c"));
        cache.clearCache();
        assertNull(cache.getObject("b"));
    }

    @Test
    public void officerWorkFreesAfterTheLastDay() {
        Officer officer = new Officer(0);
        officer.days = 1;
        officer.USE = true;
        // With days at 1, the first work keeps the officer in use and the second frees it, setting
        // days to 0.
        officer.work();
        assertTrue(officer.USE);
        officer.work();
        assertFalse(officer.USE);
        assertEquals(0, officer.days);
    }

    @Test
    public void skillsSpendTheirSpAndHitTheEnemy() {
        int[] spLeft = {7, 7, 8, 8, 9, 9, 7, 6, 6, 7};
        for (int genre = 0; genre < 10; genre++) {
            Officer officer = new Officer(0);
            Role hero = new Role(0, 0, 0, 0);
            Role enemy = new Role(1, 0, 0, 0);
            hero.stopCount = 2;
            enemy.fightStr = 500;
            new Skill(genre).skill(officer, hero, enemy);
            assertEquals("genre " + genre, spLeft[genre], officer.SP);
            assertTrue("genre " + genre, enemy.fightStr < 500);
            // Only genre 8 clears the hero's stopCount (2 to 0).
            assertEquals("genre " + genre, genre == 8 ? 0 : 2, hero.stopCount);
        }
        Officer tired = new Officer(0);
        tired.SP = 3;
        Role enemy = new Role(1, 0, 0, 0);
        // With SP 3, genre 7 does nothing: no SP is spent and no money is taken.
        new Skill(7).skill(tired, new Role(0, 0, 0, 0), enemy);
        assertEquals(3, tired.SP);
        assertEquals(0, enemy.money);
    }

    @Test
    public void skillCheckSpendsNothingAndForeseesTheEffect() {
        for (int genre = 8; genre < 10; genre++) {
            Officer officer = new Officer(0);
            officer.SP = 3;
            Role hero = new Role(0, 0, 0, 0);
            Role enemy = new Role(1, 0, 0, 0);
            hero.stopCount = 2;
            enemy.fightStr = 500;
            Skill skill = new Skill(genre);
            // The four-argument form only checks. It spends no SP, leaves stopCount as it is, and
            // a nonzero result predicts that the real skill lowers fightStr.
            int outcome = skill.skill(officer, hero, enemy, 0);
            assertEquals("genre " + genre, 3, officer.SP);
            assertEquals("genre " + genre, 2, hero.stopCount);
            skill.skill(officer, hero, enemy);
            assertEquals("genre " + genre, outcome != 0, enemy.fightStr < 500);
        }
    }
}
