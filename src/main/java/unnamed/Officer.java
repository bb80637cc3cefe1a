/*
 * Builds one officer from index-matched tables. The constructor copies strength, intelligence,
 * charm, name and skill number from the same position in str, ini, cha, nm and sk. The five tables
 * must therefore stay the same length: 51 entries, so valid indexes run from 0 to 50. work counts
 * down the days of a task and clears USE once the count runs out.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Officer {
 boolean SALLY, USE;
 int strength;
 int intelligence;
 int charm;
 int SP = 10;
 String name;
 
 int  days;
 int str[] = {
		 60,  85,  50,  70,  85,  95,  75,  85,  70,  85,
		 75,  85,  70,  50,  95,  50,  80,  80,  80,  95,
		 90,  96,  50,  80,  65,  75,  80,  50,  70,  50,

		 90,  80,  80,  90,  85,  90,  70,  60,  70,  80, 
		 80,  70,  80,  50,  70,  60,  80,  80,  60,  60,
		 70,
};

 int  ini[] = {
80	,	75	,	90	,	75	,	70	,	75	,	50	,	75	,	65	,	50	,
60	,	40	,	65	,	95	,	65	,	90	,	60	,	65	,	65	,	80	,
70	,	75	,	75	,	45	,	40	,	75	,	80	,	75	,	70	,	90	,

50	,	80	,	70	,	70	,	50	,	60	,	80	,	70	,	60	,	80	,
70	,	80	,	70	,	90	,	80	,	80	,	90	,	80	,	70	,	70	,
80
};

int  cha[] = {
90	,	80	,	75	,	70	,	75	,	80	,	80	,	70	,	70	,	75	,
60	,	75	,	70	,	90	,	80	,	60	,	70	,	65	,	65	,	85	,
75	,	70	,	60	,	70	,	60	,	80	,	90	,	80	,	80	,	85	,

60	,	70	,	70	,	80	,	70	,	80	,	90	,	70	,	60	,	70	,
65	,	70	,	70	,	95	,	80	,	75	,	85	,	70	,	80	,	90	,
70
};
int  sk[] = {
		
1	,	5	,	4	,	9	,	3	,	1	,	6	,	3	,	2	,	7	,
8	,	6	,	2	,	4	,	3	,	9	,	10	,	8	,	1	,	3	,
7	,	1	,	8	,	5	,	6	,	2	,	4	,	6	,	9	,	10	,

3	,	3	,	5	,	1	,	7	,	1	,	2	,	8	,	5	,	3	,
8	,	10	,	5	,	10	,	6	,	9	,	1	,	5	,	4	,	7	,
8
};
String nm[] = {"宋江", "卢俊义", "吴用", "公孙胜", "关胜",  "林冲",
	      "武松",   "呼延灼", "花荣", "鲁智深", "杨志", "李逵",
	      "扈三娘", "姜子牙", "黄飞虎", "南宫适", "黄天化", "殷红",
	      "金吒", "李靖", "哪吒", "杨戬", "土行孙", "雷震子",
     "龙须虎", "杨任", "曹操", "刘备", "孙权", "诸葛亮",
	      "典韦", "司马懿", "太史慈", "赵云", "张飞", "关羽",
	      "周瑜", "张辽", "魏延", "秦明", "李应", "顾大嫂",
	      "孙二娘", "妲己", "申公豹", "散宜生", "闻仲", "鲁肃",
	      "大乔", "貂蝉", "庞统"};
int number;
Skill skill;
	Officer(int index) {
		number = index;
		strength = str[index];
	  intelligence = ini[index];
	  charm = cha[index];
	  name = nm[index];
	  // The sk table holds numbers from 1 to 10, and Skill receives one less, 0 to 9.
	  skill = new Skill(sk[index]-1);
	 
	}
	  public void draw(Graphics g, int x, int y, Image frame)
	  {
		  // Anchor 0 places the frame's top-left corner at x, y.
		  g.drawImage(frame, x, y,  0);
	  }
	  public void work()
	  {
		// USE is cleared one call after days reaches 0: with days at 1, the first call leaves 0
		// and keeps USE, and the second clamps back to 0 and clears USE.
		days--;
		  if(days < 0)
		  {
			  days = 0;
			  USE = false;
		  }
	  }
	
}
