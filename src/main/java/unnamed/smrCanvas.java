package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/*
 *游戏画布
 *创建地图,角色,城市,存档和音乐,处理回合,按键和绘制
 */

public class smrCanvas extends Canvas implements Runnable, CommandListener{

	static final int WIDTH=176,HEIGHT=208;//画面大小,与Map的canvasW/canvasH一致

	//回合和界面标志
	static boolean CHANGE;//true:电脑的回合
	static boolean NPCSTART,BACK,BUSY,CANUSE,NPCITEM,RUNLOCK,KEYLOCK,SLEEP,CONPOINT,STRING;
	static boolean SPEAK,DRAWSHOP,DRAWACT,ACTCHOOSE,DRAWCLEW,DRAWASPECT;
	static int isGO,ramPoint,setpoint,num,time,sleepCount,speaki,strIndex,clewii,isItemShop,chooseState;
	static int year,month,day,roleChoose,person,town;
	//两个角色各自的地图偏移,N为电脑,R为玩家
	static int mapNX,mapNY,mapRX,mapRY;
	/**
	 * Lot tiles 9..31 index houseSpace by tile-9.
	 */
	static House[] houseSpace=new House[23];
	//传送事件:第0,2行为地图偏移,第1,3行为角色位置,按(chooseIco*4+town)*2取x,其后为y
	static int[][] changeNum={{0,0},{32,32},{80,80},{128,160}};
	static int[][] chooseIco={{0}};
	static int[] personY=new int[1];

	//存档数据
	boolean ACTION,DEMO,RMS,RMSNUM;
	int sound=50,pforIndex,townIndex;
	Contry[][] contry=new Contry[3][4];
	int[][] neglect=new int[3][4];
	int[][][] buildSpace=new int[3][4][12];
	int[][] officerB=new int[3][20];
	int[][] officerS=new int[9][6];
	int[] searchCnum=new int[8],searchPnum=new int[8];
	int[][] houseNum=new int[20][3];
	int[] officerNum=new int[4];
	int[][] kitNum=new int[23][2];

	Map map;
	Role role,npc;//玩家,电脑
	SA sa;
	Music music;
	RMSManager rms;
	MIDlet midlet;
	Random random=new Random();
	Image[] roleImg=new Image[20],npcImg=new Image[20],houseImg=new Image[6];
	Command saveCommand=new Command("存档",Command.SCREEN,1);
	Command loadCommand=new Command("读档",Command.SCREEN,2);
	Command exitCommand=new Command("退出",Command.EXIT,1);

	boolean rolled;//本回合已掷点
	boolean landed;//已处理停下的格子
	boolean ITEMS;//打开道具栏
	int listIndex,speakCount;//列表光标,电脑回合的提示计时
	Item using;//等待游标确定的道具
	static final int SHOPSIZE=8;//每个商店的道具数

	String[] speakWord={"","对手停下了","你停下了","停留一回合","对手不能进店",
		"路过对方的当铺","付研究所过路费","付客栈过路费","付钱庄过路费","付杂货铺过路费",
		"付驿站过路费","付客栈过路费","付客栈过路费","房屋被拆一级","武将减免过路费",
		"武将免付过路费","","","遭遇意外,损失","被传送","被传送","捡到钱"};
	String[] clewWord={"研究所正在研究"};

	public smrCanvas(MIDlet midlet){
		this.midlet=midlet;
		//新的一局
		houseSpace=new House[23];
		CHANGE=NPCSTART=BACK=SPEAK=DRAWSHOP=DRAWACT=ACTCHOOSE=DRAWCLEW=DRAWASPECT=CONPOINT=RUNLOCK=KEYLOCK=false;
		isGO=ramPoint=0;
		map=new Map();
		Bin imageBin=new Bin('i',12);
		map.loadmap(new Bin('m',2),imageBin,5,5,0,"tile");
		//玩家在(15,2)向上,电脑在(2,13)向下,各自的画面偏移
		map.mapY=80;
		mapRX=mapRY=mapNY=0;
		mapNX=80;
		role=new Role(0,32,160,0);
		npc=new Role(1,128,32,1);
		role.money=npc.money=10000;
		for(int i=0;i<20;i++){
			roleImg[i]=imageBin.getImage("r0.png");
			npcImg[i]=imageBin.getImage("r1.png");
		}
		for(int i=0;i<6;i++){houseImg[i]=imageBin.getImage("h"+i+".png");}
		for(int i=0;i<3;i++){
			for(int j=0;j<4;j++){contry[i][j]=new Contry(i*4+j);}
		}
		//各自家乡城市的武将
		for(int k=0;k<4;k++){
			role.officer[k]=contry[0][0].officer[k];
			npc.officer[k]=contry[1][0].officer[k];
		}
		sa=new SA(this);
		music=new Music();
		music.init("/bg.mid");
		music.play(true,sound);
		rms=new RMSManager();
		addCommand(saveCommand);
		addCommand(loadCommand);
		addCommand(exitCommand);
		setCommandListener(this);
		ACTION=true;
		new Thread(this).start();
	}

	public void run(){
		while(ACTION){
			tick();
			repaint();
			try{Thread.sleep(50);}catch(InterruptedException e){}
		}
	}

	//每一拍:移动当前角色,结束回合,电脑自行操作
	synchronized void tick(){
		Role mover=CHANGE?npc:role;
		Role other=CHANGE?role:npc;
		if(SPEAK||DRAWSHOP||DRAWACT||DRAWCLEW||DRAWASPECT||mover.ADDHOUSE||ITEMS||role.CURSOR){
			if(CHANGE){//电脑自己关闭提示,使用技能,建房
				if(SPEAK){if(++speakCount>20){closeSpeak();}}
				else if(DRAWACT){chooseState=0;useSkill(npc,role);DRAWACT=false;}
				else if(npc.ADDHOUSE){build(npc,npc.npcRam2);}
			}
			return;
		}
		if(!rolled){
			if(mover.stopCount>0){//停留:这回合不走
				mover.stopCount--;
				SPEAK=true;
				speaki=3;
				rolled=landed=true;
			}else if(CHANGE&&NPCSTART){
				roll(Math.abs(random.nextInt()%6)+1);
			}
			return;
		}
		if(ramPoint+mover.addPoint==0&&(landed||!mover.JUDGE)){//走完,交换回合
			mover.change(map);
			rolled=landed=false;
			return;
		}
		boolean landing=ramPoint+mover.addPoint==0;
		boolean change=CHANGE;
		mover.moveRoute(map,4,houseSpace,other);
		if(CHANGE!=change){rolled=landed=false;}//moveRoute自己交换了回合
		else if(landing){landed=true;}
	}

	void roll(int point){
		Role mover=CHANGE?npc:role;
		ramPoint=point;
		BACK=true;
		isGO=2;
		mover.JUDGE=true;
		rolled=true;
		landed=false;
		NPCSTART=false;
		listIndex=0;
	}

	void closeSpeak(){
		SPEAK=false;
		RUNLOCK=false;
		KEYLOCK=false;
		speakCount=0;
	}

	//建房或升级,价格为housePrice[种类][等级]
	void build(Role mover,int kind){
		int lot=map.mapData1[mover.decisionY][mover.decisionX]-9;
		House house=houseSpace[lot];
		if(house==null){
			house=new House(houseImg[kind],kind,mover.decisionX*16,mover.decisionY*16,CHANGE?1:0);
			if(mover.money>=house.housePrice[kind][0]){
				houseSpace[lot]=house;
				mover.money-=house.housePrice[kind][0];
			}
		}else if(house.level<2&&mover.money>=house.housePrice[house.kind][house.level+1]){
			house.level++;
			mover.money-=house.housePrice[house.kind][house.level];
		}
		mover.ADDHOUSE=false;
	}

	void useSkill(Role hero,Role enemy){
		Officer officer=hero.officer[chooseState];
		if(officer!=null){officer.skill.skill(officer,hero,enemy);}
		ACTCHOOSE=false;
	}

	//玩家的道具:1和3先用游标选位置
	void useItem(Item item){
		if((item.genre==1||item.genre==3)&&!role.CURSOR){
			role.CURSOR=true;
			role.cursorX=role.roleX;
			role.cursorY=role.roleY;
			using=item;
		}else{
			item.itemFunction(role,npc,map);
			role.CURSOR=false;
			if(--item.num==0){role.kitSpace[item.genre]=null;}
		}
		ITEMS=false;
	}

	Item[] heldItems(){
		int n=0;
		for(int i=0;i<role.kitSpace.length;i++){if(role.kitSpace[i]!=null){n++;}}
		Item[] items=new Item[n];
		n=0;
		for(int i=0;i<role.kitSpace.length;i++){if(role.kitSpace[i]!=null){items[n++]=role.kitSpace[i];}}
		return items;
	}

	//列表光标上下移动
	int moveList(int action,int index,int size){
		if(action==UP&&index>0){return index-1;}
		if(action==DOWN&&index<size-1){return index+1;}
		return index;
	}

	protected synchronized void keyPressed(int keyCode){
		int action=getGameAction(keyCode);
		int digit=keyCode-KEY_NUM0;
		if(SPEAK){closeSpeak();return;}
		if(DRAWCLEW){DRAWCLEW=false;KEYLOCK=false;return;}
		if(CHANGE){return;}
		if(DRAWACT){
			if(!ACTCHOOSE){DRAWACT=false;}
			else if(action==FIRE){useSkill(role,npc);}
			else{chooseState=moveList(action,chooseState,4);}
		}else if(DRAWSHOP){
			if(keyCode==KEY_POUND){DRAWSHOP=false;RUNLOCK=false;}
			else if(action==FIRE){
				int genre=isItemShop+listIndex;
				Item item=role.kitSpace[genre]==null?new Item(genre):role.kitSpace[genre];
				if(role.money>=item.itemPice[genre]){
					role.money-=item.itemPice[genre];
					if(role.kitSpace[genre]==null){role.kitSpace[genre]=item;}else{item.num++;}
				}
			}else{listIndex=moveList(action,listIndex,SHOPSIZE);}
		}else if(DRAWASPECT){//同moveRoute中ramAspect的选择:0左1右2上3下
			int aspect=action==LEFT?0:action==RIGHT?1:action==UP?2:action==DOWN?3:-1;
			if(aspect>=0){
				int[] dx={-1,1,0,0},dy={0,0,-1,1},wait={2,3,0,1},move={3,4,1,2};
				role.ramAspect=aspect;
				role.moveState=role.M_WAIT;
				if(map.mapData1[role.decisionY+dy[aspect]][role.decisionX+dx[aspect]]!=0){
					role.waitState=wait[aspect];
					role.moveState=(byte)move[aspect];
				}
				role.JUDGE=false;
				DRAWASPECT=false;
			}
		}else if(role.ADDHOUSE){
			if(keyCode==KEY_POUND){role.ADDHOUSE=false;}
			else if(houseSpace[map.mapData1[role.decisionY][role.decisionX]-9]==null){
				if(digit>=1&&digit<=6){build(role,digit-1);}
			}else if(action==FIRE){build(role,0);}
		}else if(role.CURSOR){
			if(keyCode==KEY_POUND){role.CURSOR=false;}
			else if(action==FIRE){useItem(using);}
			else{
				role.cursorState=action==UP?role.C_UP:action==DOWN?role.C_DOWN:action==LEFT?role.C_LEFT:action==RIGHT?role.C_RIGHT:role.C_WAIT;
				role.cursorMove(map);
			}
		}else if(ITEMS){
			Item[] items=heldItems();
			if(keyCode==KEY_POUND){ITEMS=false;}
			else if(action==FIRE&&items.length>0){useItem(items[listIndex]);}
			else{listIndex=moveList(action,listIndex,items.length);}
		}else if(!rolled&&!KEYLOCK&&(role.stopCount==0||keyCode==KEY_STAR)){//停留的回合不掷点
			if(CONPOINT&&digit>=1&&digit<=6){CONPOINT=false;roll(digit);}
			else if(keyCode==KEY_STAR){ITEMS=true;listIndex=0;}
			else if(action==FIRE){roll(Math.abs(random.nextInt()%6)+1);}
		}
		repaint();
	}

	public synchronized void commandAction(Command c,Displayable d){
		if(c==saveCommand){
			saveBoard();
			sa.save();
		}else if(c==loadCommand){
			RMSNUM=true;
			saveBoard();//没有存档时load()不改数组,棋盘照旧
			sa.load();
			loadBoard();
		}else if(c==exitCommand){
			if(role.money>Integer.parseInt(rms.get())){rms.cun(role.money);}
			music.close();
			ACTION=false;
			midlet.notifyDestroyed();
		}
	}

	//房屋(第i行为地块9+i:种类+1,等级,阵营)和双方道具数量写进存档数组
	void saveBoard(){
		for(int i=0;i<houseNum.length;i++){
			House house=houseSpace[i];
			houseNum[i][0]=house==null?0:house.kind+1;
			houseNum[i][1]=house==null?0:house.level;
			houseNum[i][2]=house==null?0:house.camps;
		}
		for(int i=0;i<kitNum.length;i++){
			kitNum[i][0]=role.kitSpace[i]==null?0:role.kitSpace[i].num;
			kitNum[i][1]=npc.kitSpace[i]==null?0:npc.kitSpace[i].num;
		}
	}

	//按存档数组重建房屋和道具,房屋同build放在地块所在的格子
	void loadBoard(){
		for(int i=0;i<houseNum.length;i++){
			houseSpace[i]=null;
			for(int y=0;y<map.mapH;y++){
				for(int x=0;x<map.mapW;x++){
					if(houseNum[i][0]>0&&map.mapData1[y][x]==9+i){
						houseSpace[i]=new House(houseImg[houseNum[i][0]-1],houseNum[i][0]-1,x*16,y*16,houseNum[i][2]);
						houseSpace[i].level=houseNum[i][1];
					}
				}
			}
		}
		for(int i=0;i<kitNum.length;i++){
			role.kitSpace[i]=kit(i,kitNum[i][0]);
			npc.kitSpace[i]=kit(i,kitNum[i][1]);
		}
	}

	Item kit(int genre,int num){
		if(num==0){return null;}
		Item item=new Item(genre);
		item.num=num;
		return item;
	}

	protected synchronized void paint(Graphics g){
		g.setColor(0);
		g.fillRect(0,0,getWidth(),getHeight());
		map.drawMap(g);
		for(int i=0;i<houseSpace.length;i++){
			if(houseSpace[i]!=null){g.drawImage(houseSpace[i].img,houseSpace[i].x-map.mapX,houseSpace[i].y-map.mapY,0);}
		}
		contry[chooseIco[roleChoose][person]][town].drawBuild(g,map);
		//另一个角色按自己保存的地图偏移绘制
		if(CHANGE){
			role.drawRole(g,mapRX-map.mapX,mapRY-map.mapY,false,false,roleImg,true);
			npc.drawRole(g,0,0,true,true,npcImg,false);
		}else{
			npc.drawRole(g,mapNX-map.mapX,mapNY-map.mapY,false,false,npcImg,true);
			role.drawRole(g,0,0,true,true,roleImg,false);
		}
		if(role.CURSOR){role.drawCursor(g);}
		g.setColor(0xffffff);
		g.drawString("点数:"+(ramPoint+(CHANGE?npc:role).addPoint),2,2,Graphics.TOP|Graphics.LEFT);
		g.drawString("我:"+role.money+" 敌:"+npc.money,2,2+g.getFont().getHeight(),Graphics.TOP|Graphics.LEFT);
		String[] lines=null;
		int mark=-1;
		if(SPEAK){
			lines=new String[]{speakWord[speaki]+(speaki==18||speaki==21?""+num:"")};
		}else if(DRAWCLEW){
			lines=new String[]{clewWord[clewii]};
		}else if(DRAWACT){
			Role hero=CHANGE?npc:role;
			lines=new String[4];
			for(int i=0;i<4;i++){
				Officer o=hero.officer[i];
				lines[i]=o==null?"-":o.name+" "+o.skill.name+" SP"+o.SP;
			}
			mark=ACTCHOOSE?chooseState:-1;
		}else if(DRAWSHOP){
			lines=new String[SHOPSIZE];
			Item item=new Item(0);
			for(int i=0;i<SHOPSIZE;i++){lines[i]=item.itemName[isItemShop+i]+" "+item.itemPice[isItemShop+i];}
			mark=listIndex;
		}else if(DRAWASPECT){
			lines=new String[]{"选择方向"};
		}else if(role.ADDHOUSE&&!CHANGE){
			House house=houseSpace[map.mapData1[role.decisionY][role.decisionX]-9];
			if(house==null){
				lines=new String[6];
				House kind=new House(null,0,0,0,0);
				for(int i=0;i<6;i++){lines[i]=(i+1)+" "+kind.houseName[i]+" "+kind.housePrice[i][0];}
			}else{
				lines=new String[]{"升级"+house.buildSmap()+"? #跳过"};
			}
		}else if(ITEMS){
			Item[] items=heldItems();
			lines=new String[items.length+1];
			for(int i=0;i<items.length;i++){lines[i]=items[i].itemName[items[i].genre]+" x"+items[i].num;}
			lines[items.length]="#关闭";
			mark=listIndex;
		}
		if(lines!=null){
			int h=g.getFont().getHeight();
			g.setColor(0xffffff);
			g.fillRect(8,8,WIDTH-16,lines.length*h+8);
			g.setColor(0);
			g.drawRect(8,8,WIDTH-16,lines.length*h+8);
			for(int i=0;i<lines.length;i++){
				if(i==mark){g.drawString(">",12,12+i*h,Graphics.TOP|Graphics.LEFT);}
				g.drawString(lines[i],22,12+i*h,Graphics.TOP|Graphics.LEFT);
			}
		}
	}
}
