/*
 * Models ten combat skills chosen by a genre index. The one-argument skill returns each genre's
 * attack power, taken from the officer's strength. The four-argument form predicts the outcome of
 * a use without changing anything. The three-argument form applies it: it spends SP and lowers the
 * npc's fightStr, or, when the attack exceeds fightStr, sets it to 0 and takes money. The
 * prediction and the effect must use the same thresholds and powers.
 */
package unnamed;

public class Skill {
	int genre;
	String name;
	/**
	 * Indexed by genre, so valid genres are 0 to 9; any other value makes the constructor throw.
	 */
	String[] names = { "陨石", "凝神", "流星", "救赎", "烈焰", "蛮横", "霸王", "破胆", "圣印", "回春" };

	Skill(int i) {
		genre = i;
		name = names[i];
	}

	/**
	 * Power per genre: 0, 1, 8 and 9 use strength as is, 2 and 3 subtract 10, 4 and 5 subtract 8,
	 * 6 adds 15 and 7 adds 30. Any other genre gives 0.
	 */
	public int skill(Officer officer) {
		switch (genre) {
		case 0:
			return officer.strength;
		case 1:
			return officer.strength;
		case 2:
			return officer.strength - 10;
		case 3:
			return officer.strength - 10;
		case 4:
			return officer.strength - 8;
		case 5:
			return officer.strength - 8;
		case 6:
			return officer.strength + 15;
		case 7:
			return officer.strength + 30;
		case 8:
			return officer.strength;
		case 9:
			return officer.strength;
		default:
			return 0;
		}
	}

	/**
	 * Returns 0 when SP is too low, 2 when the npc's fightStr covers the attack and is only
	 * reduced, and 1 when the attack exceeds it and money is taken instead. For genre 2 with
	 * strength 50 and npc fightStr 40, the power is 40, so the result is 2.
	 */
	public int skill(Officer officer, Role hero, Role npc, int mode) {
		switch (genre) {
		case 0:
			if (officer.SP > 2) {
				if (npc.fightStr >= officer.strength)
					return 2;
				return 1;
			}
			break;
		case 1:
			if (officer.SP > 2) {
				if (npc.fightStr >= officer.strength)
					return 2;
				return 1;
			}
			break;
		case 2:
			if (officer.SP > 1) {
				if (npc.fightStr >= officer.strength - 10)
					return 2;
				return 1;
			}
			break;
		case 3:
			if (officer.SP > 1) {
				if (npc.fightStr >= officer.strength - 10)
					return 2;
				return 1;
			}
			break;
		case 4:
			if (officer.SP > 1) {
				if (npc.fightStr >= officer.strength - 8)
					return 2;
				return 1;
			}
			break;
		case 5:
			if (officer.SP > 1) {
				if (npc.fightStr >= officer.strength - 8)
					return 2;
				return 1;
			}
			break;
		case 6:
			if (officer.SP > 2) {
				if (npc.fightStr >= officer.strength + 15)
					return 2;
				return 1;
			}
			break;
		case 7:
			if (officer.SP > 3) {
				if (npc.fightStr >= officer.strength + 30)
					return 2;
				return 1;
			}
			break;
		case 8:
			// The check spends nothing: the effect below hits when more than 2 SP are left after
			// its first deduction of 1, that is with more than 3 SP now.
			if (officer.SP > 3) {
				if (npc.fightStr >= officer.strength)
					return 2;
				return 1;
			}
			break;
		case 9:
			// Any SP left is raised by 2 (at least to 3) before the effect's test of SP > 2.
			if (officer.SP > 0) {
				if (npc.fightStr >= officer.strength)
					return 2;
				return 1;
			}
			break;
		}
		return 0;
	}

	/**
	 * SP rules: genres 0, 1 and 6 need more than 2 and spend 3; 2 and 3 need more than 1 and spend
	 * 2; 4 and 5 need more than 1 and spend 1; 7 needs more than 3 and spends 4. Example: genre 0
	 * with strength 50 against npc fightStr 30. Since 30 is below 50, fightStr becomes 0 and money
	 * drops by 50 × 20 = 1000.
	 */
	public void skill(Officer officer, Role hero, Role npc) {
		switch (genre) {
		case 0:
			if (officer.SP > 2) {
				officer.SP -= 3;
				if (npc.fightStr >= officer.strength)
					npc.fightStr -= officer.strength;
				else {
					npc.fightStr = 0;
					npc.money -= officer.strength * 20;
				}
			}
			break;
		case 1:
			if (officer.SP > 2) {
				officer.SP -= 3;
				if (npc.fightStr >= officer.strength)
					npc.fightStr -= officer.strength;
				else {
					npc.fightStr = 0;
					npc.money -= officer.strength * 20;
				}
			}
			break;
		case 2:
			if (officer.SP > 1) {
				officer.SP -= 2;
				if (npc.fightStr >= officer.strength - 10)
					npc.fightStr -= officer.strength - 10;
				else {
					npc.fightStr = 0;
					npc.money -= officer.strength * 20;
				}
			}
			break;
		case 3:
			if (officer.SP > 1) {
				officer.SP -= 2;
				if (npc.fightStr >= officer.strength - 10)
					npc.fightStr -= officer.strength - 10;
				else {
					npc.fightStr = 0;
					npc.money -= officer.strength * 20;
				}
			}
			break;
		case 4:
			if (officer.SP > 1) {
				officer.SP--;
				if (npc.fightStr >= officer.strength - 8)
					npc.fightStr -= officer.strength - 8;
				else {
					npc.fightStr = 0;
					npc.money -= officer.strength * 20;
				}
			}
			break;
		case 5:
			if (officer.SP > 1) {
				officer.SP--;
				if (npc.fightStr >= officer.strength - 8)
					npc.fightStr -= officer.strength - 8;
				else {
					npc.fightStr = 0;
					npc.money -= officer.strength * 20;
				}
			}
			break;
		case 6:
			if (officer.SP > 2) {
				officer.SP -= 3;
				if (npc.fightStr >= officer.strength + 15)
					npc.fightStr -= officer.strength + 15;
				else {
					npc.fightStr = 0;
					npc.money -= officer.strength * 20;
				}
			}
			break;
		case 7:
			if (officer.SP > 3) {
				officer.SP -= 4;
				if (npc.fightStr >= officer.strength + 30)
					npc.fightStr -= officer.strength + 30;
				else {
					npc.fightStr = 0;
					// Only genre 7 multiplies strength by 28 instead of 20 when taking money.
					npc.money -= officer.strength * 28;
				}
			}
			break;
		case 8:
			if (officer.SP > 0) {
				officer.SP--;
				// Spending 1 SP resets the hero's stopCount before the attack step below.
				hero.stopCount = 0;
			}
			if (officer.SP > 2) {
				officer.SP -= 3;
				if (npc.fightStr >= officer.strength)
					npc.fightStr -= officer.strength;
				else {
					npc.fightStr = 0;
					npc.money -= officer.strength * 20;
				}
			}
			break;
		case 9:
			if (officer.SP > 0) {
				officer.SP--;
				// SP is capped at 10: 9 SP becomes 11, is capped to 10, and the attack below
				// leaves 7.
				officer.SP += 3;
				if (officer.SP > 10)
					officer.SP = 10;
			}
			if (officer.SP > 2) {
				officer.SP -= 3;
				if (npc.fightStr >= officer.strength)
					npc.fightStr -= officer.strength;
				else {
					npc.fightStr = 0;
					npc.money -= officer.strength * 20;
				}
			}
			break;
		}
	}
}
