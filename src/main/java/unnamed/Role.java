/*
 * Keeps one player's board-game state (cash, savings, two stats, officers, item slots) along with
 * its screen position, and drives its movement across a map of 16-pixel tiles. Each frame,
 * moveRoute reads the tile under the role, picks the next direction and applies what landing there
 * costs or triggers. It then calls Move, which either scrolls the Map or sets roleState so
 * roleMove shifts the role on screen. drawRole paints either a standing frame or a four-frame walk
 * cycle, chosen by the drawState that Move sets. Turn state is shared through static fields on
 * smrCanvas: remaining steps in ramPoint, the phase in isGO, the side now moving in CHANGE, and
 * the message index in speaki. Every full-rate toll is credited to the Role passed in as role.
 */
package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/*
 *主角类
 *处理角色的移动,绘制,属性
 */

public class Role{

	int money,fightStr,workStr,savings;//金钱,肉体/战斗值,智能/工作值,存款

	String name;

	int timeCount;

	int genre;

	//map
	int roleX,roleY;//role的坐标,与camp无关
	/**
	 * Drives every random choice here: the npcRam values, tile-40 events, the chance building and
	 * the direction taken at forks when CHANGE is set.
	 */
	Random random;
	/**
	 * Item slots, 23 of them, created empty by the constructor.
	 */
	Item[] kitSpace;

	/**
	 * While stopCount is non-zero, moveRoute only keeps the role in place; multiple scales every
	 * toll and stat loss and starts at 1.
	 */
	int stopCount,multiple=1;
	/**
	 * Up to four officers; a null slot is empty. Toll code scans the slots in index order and uses
	 * the first one whose skill applies.
	 */
	Officer[] officer = new Officer[4];

	/**
	 * When fume is above 0 in phase 2, landing on a built lot lowers that house's level instead of
	 * the normal lot handling. npcRam1 (0..29) and npcRam2 (0..5) are redrawn on each change. The
	 * cursor moves in 16-pixel steps.
	 */
	int slow,fume,npcRam1,npcRam2,cursorX,cursorY;//游标位置

	boolean CURSOR;//开关游标
	boolean KOU;//角色有否在扣除标志
	/**
	 * imgCount is the walk frame 0..3; decisionX/Y are the role's tile column and row; judgeCount
	 * counts frames since the last tile boundary; ramAspect picks a fork exit (0 left, 1 right, 2
	 * up, 3 down); ram and ram1 hold random rolls.
	 */
	int imgCount,decisionY,decisionX,judgeCount,ramAspect,ram,ram1;
	//这个东西可以用于屏蔽动作中的功能
	boolean JUDGE=true,TURN;//移动时用于判断的标志,用于直行
	/**
	 * Set by public buildings so that the first stopCount pass skips the "staying" message.
	 */
	boolean ONCE;

	/**
	 * addPoint holds extra steps, used only after smrCanvas.ramPoint runs out. number holds the
	 * tile value written back when a roadblock tile (32) is cleared.
	 */
	int number,lzx,lzy,addPoint,time;//路障用,轮子用,加点用对方角色

	/**
	 * Set when the role lands on a lot that can be built or upgraded; nothing here clears it.
	 */
	boolean ADDHOUSE;//新建房子标志

	/**
	 * Cursor directions stored in cursorState.
	 */
	final byte C_WAIT=0;
	final byte C_UP=1;
	final byte C_DOWN=2;
	final byte C_LEFT=3;
	final byte C_RIGHT=4;

	byte cursorState=C_WAIT;

	/**
	 * Requested movement in moveState, which Move turns into map or role motion.
	 */
	final byte M_WAIT=0;
	final byte M_UP=1;
	final byte M_DOWN=2;
	final byte M_LEFT=3;
	final byte M_RIGHT=4;
	byte moveState=M_WAIT;

	/**
	 * Animation selector read by drawRole: IMGWAIT draws a still frame, the others run the walk
	 * cycle.
	 */
	final byte IMGWAIT=0;
	final byte IMGUP=1;
	final byte IMGDOWN=2;
	final byte IMGLEFT=3;
	final byte IMGRIGHT=4;
	byte drawState=IMGWAIT;

	int waitState;

	/**
	 * Facing only. Unlike the other sets, there is no wait value, so UP is 0 here.
	 */
	final byte WAITUP=0;
	final byte WAITDOWN=1;
	final byte WAITLEFT=2;
	final byte WAITRIGHT=3;

	byte roleState;//角色移动时的状态

	/**
	 * Screen-motion direction for roleMove. R_WAIT and R_UP are also used in drawRole as
	 * image-index bases.
	 */
	final byte R_WAIT=0;
	final byte R_UP=10;
	final byte R_DOWN=20;
	final byte R_LEFT=30;
	final byte R_RIGHT=40;

	/**
	 * aspect is the initial facing and should be one of WAITUP..WAITRIGHT (0..3).
	 */
	Role(int genre,int xPlot,int yPlot,int aspect){
		this.genre=genre;
		roleX = xPlot;
		roleY = yPlot;
		waitState=aspect;
		random = new Random();
		kitSpace = new Item[23];
	}

	/**
	 * Two nested black squares, 14 and 12 pixels wide, frame one tile at the cursor.
	 */
	public void drawCursor(Graphics g){
		g.setColor(0);

		g.drawRect(cursorX,cursorY,14,14);
		g.drawRect(cursorX+1,cursorY+1,12,12);

	}

	/**
	 * Steps the cursor one 16-pixel cell in cursorState's direction, never past the screen's
	 * top-left edge or the last full cell. C_WAIT does nothing.
	 */
	public void cursorMove(Map map){
		switch(cursorState){
			case C_UP:if(cursorY>0){cursorY-=16;}break;
			case C_DOWN:if(cursorY<smrCanvas.HEIGHT-16){cursorY+=16;}break;
			case C_LEFT:if(cursorX>0){cursorX-=16;}break;
			case C_RIGHT:if(cursorX<smrCanvas.WIDTH-16){cursorX+=16;} break;
			default:
		}
	}

	/**
	 * The roleImg layout is groups of five: index 0 down-still, 1-4 down-walk; 5 right-still, 6-9
	 * right-walk; 10 up-still, 11-14 up-walk; 15 left-still, 16-19 left-walk, so at least 20
	 * images are needed. Images are drawn 16 px above roleY. With ACTOR, or unless a and b are
	 * both true, the map offset is added to the position.
	 */
	public void drawRole(Graphics g,int mapX,int mapY,boolean a,boolean b,Image[] roleImg,boolean ACTOR){
		switch(drawState){
			case IMGWAIT:switch(waitState){
				case WAITUP:if(ACTOR){
					g.drawImage(roleImg[10],roleX+mapX,roleY-16+mapY,0);
				}else{
					if(a&&b){
						g.drawImage(roleImg[10],roleX,roleY-16,0);
					}else{
						g.drawImage(roleImg[10],roleX+mapX,roleY-16+mapY,0);
					}
				}break;
				case WAITDOWN:if(ACTOR){
					g.drawImage(roleImg[0],roleX+mapX,roleY-16+mapY,0);
					}else{
					if(a&&b){
						g.drawImage(roleImg[0],roleX,roleY-16,0);
					}else{
						g.drawImage(roleImg[0],roleX+mapX,roleY-16+mapY,0);
					}
				}break;
				case WAITLEFT:if(ACTOR){
					g.drawImage(roleImg[15],roleX+mapX,roleY-16+mapY,0);
				}else{
					if(a&&b){
						g.drawImage(roleImg[15],roleX,roleY-16,0);
					}else{
						g.drawImage(roleImg[15],roleX+mapX,roleY-16+mapY,0);
					}
				}break;
				case WAITRIGHT:if(ACTOR){
					g.drawImage(roleImg[5],roleX+mapX,roleY-16+mapY,0);
				}else{
					if(a&&b){
						g.drawImage(roleImg[5],roleX,roleY-16,0);
					}else{
						g.drawImage(roleImg[5],roleX+mapX,roleY-16+mapY,0);
					}
				}break;
			}break;
			// The walk bases resolve to 10 for up, 0 for down, 15 for left and 5 for right. For
			// example, left draws frames 16, 17, 18, 19 on successive calls.
			case IMGUP:roleMove(g,roleImg,R_UP,mapX,mapY,a);break;
			case IMGDOWN:roleMove(g,roleImg,R_WAIT,mapX,mapY,a);break;
			case IMGLEFT:roleMove(g,roleImg,R_UP+5,mapX,mapY,a);break;
			case IMGRIGHT:roleMove(g,roleImg,R_UP-5,mapX,mapY,a);break;
		}
	}

	/**
	 * drawface is an image base. One step draws img[drawface+1+imgCount], and imgCount goes back
	 * to 0 after frame +4.
	 */
	public void roleMove(Graphics g,Image[] img,int drawface,int mapX,int mapY,boolean a){

		switch(imgCount++){
			case 0:if(a){
				g.drawImage(img[drawface+1],roleX,roleY-16,0);
			}else{
				g.drawImage(img[drawface+1],roleX+mapX,roleY-16+mapY,0);
			}break;
			case 1:if(a){
				g.drawImage(img[drawface+2],roleX,roleY-16,0);
			}else{
				g.drawImage(img[drawface+2],roleX+mapX,roleY-16+mapY,0);
			}break;
			case 2:if(a){
				g.drawImage(img[drawface+3],roleX,roleY-16,0);
			}else{
				g.drawImage(img[drawface+3],roleX+mapX,roleY-16+mapY,0);
			}break;
			case 3:if(a){
				g.drawImage(img[drawface+4],roleX,roleY-16,0);
			}else{
				g.drawImage(img[drawface+4],roleX+mapX,roleY-16+mapY,0);
			}imgCount=0;break;
			default:
		}
	}

	/**
	 * Moves the role on screen by moveStep in roleState's direction, stopping once it touches the
	 * top or left edge or once its 16-px box reaches the bottom or right edge. R_WAIT leaves it
	 * still.
	 */
	public void roleMove(int moveStep){

		switch(roleState){
			case R_UP:if(roleY>0){roleY-=moveStep;}break;
			case R_DOWN:if(roleY+16<smrCanvas.HEIGHT){roleY+=moveStep;}break;
			case R_LEFT:if(roleX>0){roleX-=moveStep;}break;
			case R_RIGHT:if(roleX+16<smrCanvas.WIDTH){roleX+=moveStep;} break;
		}
	}

	//map中场景切换
	public void change(Map map){

		if(!smrCanvas.DRAWACT&&smrCanvas.isGO!=1){
			npcRam1=Math.abs(random.nextInt()%30);
			npcRam2=Math.abs(random.nextInt()%6);

			smrCanvas.NPCITEM=true;

			// Two view positions are kept: mapRX/RY for one side and mapNX/NY for the other. The
			// current one is saved before the other is loaded. This test reads CHANGE before it is
			// flipped below.
			if(smrCanvas.CHANGE){
				smrCanvas.mapNX=map.mapX;
				smrCanvas.mapNY=map.mapY;

				map.mapX=smrCanvas.mapRX;
				map.mapY=smrCanvas.mapRY;
			}else{
				smrCanvas.mapRX=map.mapX;
				smrCanvas.mapRY=map.mapY;

				map.mapX=smrCanvas.mapNX;
				map.mapY=smrCanvas.mapNY;
			}

			smrCanvas.CHANGE=!smrCanvas.CHANGE;

			smrCanvas.NPCSTART=true;
			smrCanvas.BUSY=false;

			// This reads CHANGE after the flip, so BACK is cleared only when control returns to
			// the side with CHANGE false.
			if(!smrCanvas.CHANGE){
				smrCanvas.BACK=false;
			}
			smrCanvas.CANUSE=false;
			smrCanvas.RUNLOCK=false;

			// Resets per-turn counters and counts down a sleep; SLEEP stays on until sleepCount
			// reaches 0, and while it is on, opponent tolls are skipped.
			smrCanvas.setpoint=0;
			smrCanvas.num=0;

			if(smrCanvas.sleepCount>0){smrCanvas.sleepCount--;
			}else{smrCanvas.SLEEP=false;}

			System.out.println("切换");
		}
	}

	//移动并根据占格类型获得不同信息
	public void moveRoute(Map map,int speed,House[] house,Role role){
		// Tile under the role, in map coordinates. For example, roleX 48 with mapX 32 gives
		// (48+32)/16 = column 5.
		decisionY=(roleY+map.mapY)/16;
		decisionX=(roleX+map.mapX)/16;

		if(JUDGE){if(smrCanvas.BACK&&smrCanvas.isGO!=1){//移动标志
			if(!smrCanvas.CANUSE){//占格布尔
				// Prefers going straight if the tile ahead is non-zero. Otherwise it turns in
				// place toward the first open side (TURN true, no movement), and the next tile
				// period re-checks with the new facing.
				switch(waitState){
					case WAITUP:
						if(map.mapData1[decisionY-1][decisionX]!=0){
							moveState=M_WAIT;
							moveState=M_UP;
							TURN=false;
						}else if(map.mapData1[decisionY][decisionX-1]!=0){
							moveState=M_WAIT;
							waitState=WAITLEFT;
							TURN=true;
						}else if(map.mapData1[decisionY][decisionX+1]!=0){
							moveState=M_WAIT;
							waitState=WAITRIGHT;
							TURN=true;
					}break;
					case WAITDOWN:if(map.mapData1[decisionY+1][decisionX]!=0){
						moveState=M_WAIT;
						moveState=M_DOWN;
						TURN=false;
						JUDGE=false;
					}else if(map.mapData1[decisionY][decisionX-1]!=0){
						moveState=M_WAIT;
						TURN=true;
						waitState=WAITLEFT;
					}else if(map.mapData1[decisionY][decisionX+1]!=0){
						moveState=M_WAIT;
						TURN=true;
						waitState=WAITRIGHT;
					}else{JUDGE=false;}
					break;
					case WAITLEFT:if(map.mapData1[decisionY][decisionX-1]!=0){
						moveState=M_WAIT;
						moveState=M_LEFT;
						TURN=false;
						JUDGE=false;
					}else if(map.mapData1[decisionY-1][decisionX]!=0){
						moveState=M_WAIT;
						TURN=true;
						waitState=WAITUP;
					}else if(map.mapData1[decisionY+1][decisionX]!=0){
						moveState=M_WAIT;
						TURN=true;
						waitState=WAITDOWN;
					}else{JUDGE=false;}
					break;
					case WAITRIGHT:if(map.mapData1[decisionY][decisionX+1]!=0){
						moveState=M_WAIT;
						moveState=M_RIGHT;
						TURN=false;
						JUDGE=false;
					}else if(map.mapData1[decisionY-1][decisionX]!=0){
						moveState=M_WAIT;
						TURN=true;
						waitState=WAITUP;
					}else if(map.mapData1[decisionY+1][decisionX]!=0){
						moveState=M_WAIT;
						TURN=true;
						waitState=WAITDOWN;
					}else{JUDGE=false;}
					break;
				}
				System.out.println("..............JUDGE...............");
				// A roadblock halts all remaining steps and writes the saved tile value back (the
				// other role's number when CHANGE is set). Because this runs before the stop check
				// below, that check sees the restored tile.
				if(map.mapData1[decisionY][decisionX]==32){
					System.out.println("路障{");
					smrCanvas.ramPoint=0;
					addPoint=0;
					drawState=IMGWAIT;

					if(smrCanvas.CHANGE){
						map.mapData1[decisionY][decisionX]=role.number;
					}else{
					map.mapData1[decisionY][decisionX]=number;
					}
					number=0;
					role.number=0;

					lzx=0;
					role.lzx=0;
					lzy=0;
					role.lzy=0;

					smrCanvas.ramPoint=0;
					addPoint=0;
					System.out.println("}路障");
				}

				// Landing effects apply only once both step counters are 0, meaning the role has
				// stopped on this tile.
				if(smrCanvas.ramPoint==0&&addPoint==0){//move judge stop......
					System.out.println("=="+map.mapData1[decisionY][decisionX]);
				if(map.mapData1[decisionY][decisionX]==40){
					System.out.println("发生事件!");
							// Rolls 0..3; every branch returns, so fork handling below is skipped
							// on an event tile.
							ram=Math.abs(random.nextInt()%4);
					switch(ram){
						case 0:ram1=Math.abs(random.nextInt()%(500));
								// Takes 500..999 from cash if cash is positive, else from savings.
								// num passes the amount to the message.
								if(money>0){money-=(500+ram1);}else{savings-=(500+ram1);}
								smrCanvas.SPEAK=true;
								smrCanvas.RUNLOCK=true;
								smrCanvas.speaki=18;
								smrCanvas.num=500+ram1;
								JUDGE=false;
						return;
						case 1:ram1=Math.abs(random.nextInt()%(2));
								stopCount=ram1;
								smrCanvas.SPEAK=true;
								smrCanvas.RUNLOCK=true;
								smrCanvas.speaki=19;

								// Teleport target: columns are indexed by
								// ((chooseIco[roleChoose][person]*4+town)*2), giving x then y. For
								// example, icon 1 and town 2 give columns 12 and 13. Row 0 holds
								// the map offset and row 1 the role's screen position.
								map.mapX=smrCanvas.changeNum[0][((smrCanvas.chooseIco[smrCanvas.roleChoose][smrCanvas.person]*4+smrCanvas.town)*2)];
								map.mapY=smrCanvas.changeNum[0][((smrCanvas.chooseIco[smrCanvas.roleChoose][smrCanvas.person]*4+smrCanvas.town)*2)+1];
								roleX=smrCanvas.changeNum[1][((smrCanvas.chooseIco[smrCanvas.roleChoose][smrCanvas.person]*4+smrCanvas.town)*2)];
								roleY=smrCanvas.changeNum[1][((smrCanvas.chooseIco[smrCanvas.roleChoose][smrCanvas.person]*4+smrCanvas.town)*2)+1];

								// After the jump, the role faces the first non-zero neighbour,
								// checked in the order down, up, right, left.
								if(map.mapData1[(roleY+map.mapY)/16+1][(roleX+map.mapX)/16]!=0){
									waitState=WAITDOWN;
									moveState=M_DOWN;} else if(map.mapData1[(roleY+map.mapY)/16-1][(roleX+map.mapX)/16]!=0){
									waitState=WAITUP;
									moveState=M_UP;} else if(map.mapData1[(roleY+map.mapY)/16][(roleX+map.mapX)/16+1]!=0){
									waitState=WAITRIGHT;
									moveState=M_RIGHT;} else if(map.mapData1[(roleY+map.mapY)/16][(roleX+map.mapX)/16-1]!=0){
									waitState=WAITLEFT;
									moveState=M_LEFT;}
						return;
						case 2:ram1=Math.abs(random.nextInt()%(2));
								stopCount=ram1;
								smrCanvas.SPEAK=true;
								smrCanvas.RUNLOCK=true;
								smrCanvas.speaki=20;

								// Same jump as case 1, using rows 2 (map) and 3 (role).
								map.mapX=smrCanvas.changeNum[2][((smrCanvas.chooseIco[smrCanvas.roleChoose][smrCanvas.person]*4+smrCanvas.town)*2)];
								map.mapY=smrCanvas.changeNum[2][((smrCanvas.chooseIco[smrCanvas.roleChoose][smrCanvas.person]*4+smrCanvas.town)*2)+1];
								roleX=smrCanvas.changeNum[3][((smrCanvas.chooseIco[smrCanvas.roleChoose][smrCanvas.person]*4+smrCanvas.town)*2)];
								roleY=smrCanvas.changeNum[3][((smrCanvas.chooseIco[smrCanvas.roleChoose][smrCanvas.person]*4+smrCanvas.town)*2)+1];
								if(map.mapData1[(roleY+map.mapY)/16+1][(roleX+map.mapX)/16]!=0){
									waitState=WAITDOWN;
									moveState=M_DOWN;} else if(map.mapData1[(roleY+map.mapY)/16-1][(roleX+map.mapX)/16]!=0){
									waitState=WAITUP;
									moveState=M_UP;} else if(map.mapData1[(roleY+map.mapY)/16][(roleX+map.mapX)/16+1]!=0){
									waitState=WAITRIGHT;
									moveState=M_RIGHT;} else if(map.mapData1[(roleY+map.mapY)/16][(roleX+map.mapX)/16-1]!=0){
									waitState=WAITLEFT;
									moveState=M_LEFT;}
						return;
						// Adds 0..999 to cash.
						case 3:ram1=Math.abs(random.nextInt()%(1000));
								money+=ram1;
								smrCanvas.SPEAK=true;
								smrCanvas.RUNLOCK=true;
								smrCanvas.speaki=21;
								smrCanvas.num=ram1;
								JUDGE=false;
						return;
					}
				}else if(map.mapData1[decisionY][decisionX]==41){
					smrCanvas.DRAWACT=true;
					smrCanvas.ACTCHOOSE=true;
					smrCanvas.chooseState=0;
					smrCanvas.personY[0]=10;
				}

				//List-------------------------------
				if(map.mapData1[decisionY][decisionX]>=9&&map.mapData1[decisionY][decisionX]<=31){//9-31均为占格
					if(smrCanvas.houseSpace[map.mapData1[decisionY][decisionX]-9]==null){//没有建筑
						if(smrCanvas.isGO==2){//建设阶段
							ADDHOUSE=true;
						}}else{
							if(smrCanvas.isGO==2&&fume>0){//按人物F状态damage
								smrCanvas.houseSpace[map.mapData1[decisionY][decisionX]-9].level--;
								if(smrCanvas.houseSpace[map.mapData1[decisionY][decisionX]-9].level<0){
									smrCanvas.houseSpace[map.mapData1[decisionY][decisionX]-9]=null;
								}
								smrCanvas.SPEAK=true;
								smrCanvas.speaki=13;
							}else{

					// Own house: camps 0 belongs to the side with CHANGE false, camps 1 to the
					// side with CHANGE true.
					if((!smrCanvas.CHANGE&&smrCanvas.houseSpace[map.mapData1[decisionY][decisionX]-9].camps==0)||
						(smrCanvas.CHANGE&&smrCanvas.houseSpace[map.mapData1[decisionY][decisionX]-9].camps==1)){
						if(smrCanvas.isGO==2){
							if(!smrCanvas.CHANGE){
								// With CHANGE false, a house at level 2 or above of any kind other
								// than 0 ends the turn through change. Lower levels or kind 0 fall
								// to the per-kind handling.
								if(smrCanvas.houseSpace[map.mapData1[decisionY][decisionX]-9].level>=2&&
									smrCanvas.houseSpace[map.mapData1[decisionY][decisionX]-9].kind!=0){
								change(map);
								}else{
							switch(smrCanvas.houseSpace[map.mapData1[decisionY][decisionX]-9].kind){
								case 0:smrCanvas.DRAWCLEW=true;
										smrCanvas.KEYLOCK=true;
									smrCanvas.clewii=0;

								break;
								case 1:
									ADDHOUSE=true;
								break;
								case 2:
								// Kinds 2 and 4 can be upgraded only below level 2; otherwise the
								// turn passes.
								case 4:if(smrCanvas.houseSpace[map.mapData1[decisionY][decisionX]-9].level<2){
									ADDHOUSE=true;
								}else{
									change(map);
								}break;
								case 3:
									ADDHOUSE=true;
								break;
								case 5:
									ADDHOUSE=true;
								break;
								}}}else{
								// For the CHANGE side, any own house below level 2 is upgraded and
								// BACK is set; otherwise the turn passes.
								if(smrCanvas.houseSpace[map.mapData1[decisionY][decisionX]-9].level<2){
									ADDHOUSE=true;
									if(!smrCanvas.BACK){smrCanvas.BACK=true;}
								}else{change(map);System.out.println("----------NPC的房子满级---------");}
							}
						}}else{ //判断对方房屋占格
						if(!smrCanvas.SLEEP){
							int k;//减免或免付过路费的武将
							// Opponent's house. The toll scales with level+1 and multiple. For
							// example, kind 0 at level 1 with multiple 1 costs 2*150 = 300, paid
							// from cash if positive, else from savings.
							switch(smrCanvas.houseSpace[map.mapData1[decisionY][decisionX]-9].kind){
								case 0:
									if(money>0){
										money-=(smrCanvas.houseSpace[map.mapData1[decisionY][decisionX]-9].level+1)
											*150*multiple;role.money+=(smrCanvas.houseSpace[map.mapData1[decisionY][decisionX]-9].level+1)*150*multiple;}
									else{savings-=(smrCanvas.houseSpace[map.mapData1[decisionY][decisionX]-9].level+1)
											*150*multiple;role.money+=(smrCanvas.houseSpace[map.mapData1[decisionY][decisionX]-9].level+1)*150*multiple;}
									smrCanvas.speaki=6;
								break;
								case 1:smrCanvas.speaki=5;
								break;
								case 2:
									switch(smrCanvas.houseSpace[map.mapData1[decisionY][decisionX]-9].level){
										case 0:
												for(k=0;k<officer.length;k++){
													if(officer[k]!=null){
														// The first officer whose skill applies is used:
														// genre 5 with SP left reduces the toll, genre 6
														// with at least 2 SP waives it. With none, the full
														// toll is paid once.
														if(officer[k].skill.genre==5&&officer[k].SP>0){
															if(money>0){money-=50*multiple;}
															else{savings-=50*multiple;}
															smrCanvas.speaki=14;
															officer[k].SP--;break;}else
														if(officer[k].skill.genre==6&&officer[k].SP>1){
															smrCanvas.speaki=15;
															officer[k].SP-=2;break;}
													}
												}
												// A skill match breaks out with k below 4, so k
												// equals officer.length only when no officer
												// applied.
												if(k==officer.length){
															if(money>0){money-=150*multiple;role.money+=150*multiple;}
																else{savings-=150*multiple;role.money+=150*multiple;}
														smrCanvas.speaki=7;}
											// Every visit to a kind-2 house also drains both
											// stats, by 50, 100 or 150 times multiple for levels
											// 0, 1 and 2, and the stats are floored at 0 below.
											fightStr-=50*multiple;workStr-=50*multiple;
										break;
										case 1:if(money>0){money-=300*multiple;role.money+=300*multiple;}
											else{savings-=300*multiple;role.money+=300*multiple;}
											fightStr-=100*multiple;workStr-=100*multiple;
											smrCanvas.speaki=11;
										break;
										case 2:if(money>0){money-=450*multiple;role.money+=450*multiple;}
											else{savings-=450*multiple;role.money+=450*multiple;}
											fightStr-=150*multiple;workStr-=150*multiple;
											smrCanvas.speaki=12;
										break;
									}
									if(fightStr<0){fightStr=0;}
									if(workStr<0){workStr=0;}
								break;
								case 3:
									for(k=0;k<officer.length;k++){
										if(officer[k]!=null){
											// Genre 5 halves the kind-3 rate to (level+1)*150 and,
											// unlike kind 2, credits that amount to role. Genre 6
											// with at least 2 SP waives the toll.
											if(officer[k].skill.genre==5&&officer[k].SP>0){
												if(money>0){money-=(smrCanvas.houseSpace[map.mapData1[decisionY][decisionX]-9].level+1)
												*150*multiple;role.money+=(smrCanvas.houseSpace[map.mapData1[decisionY][decisionX]-9].level+1)*150*multiple;}
												else{savings-=(smrCanvas.houseSpace[map.mapData1[decisionY][decisionX]-9].level+1)
												*150*multiple;role.money+=(smrCanvas.houseSpace[map.mapData1[decisionY][decisionX]-9].level+1)*150*multiple;}
												smrCanvas.speaki=14;
												officer[k].SP--;break;}else
											if(officer[k].skill.genre==6&&officer[k].SP>1){
												smrCanvas.speaki=15;
												officer[k].SP-=2;break;}
										}
									}
									// Full kind-3 rate: level 2 with multiple 1 costs 3*300 = 900.
									if(k==officer.length){if(money>0){money-=(smrCanvas.houseSpace[map.mapData1[decisionY][decisionX]-9].level+1)
											*300*multiple;role.money+=(smrCanvas.houseSpace[map.mapData1[decisionY][decisionX]-9].level+1)*300*multiple;}
												else{savings-=(smrCanvas.houseSpace[map.mapData1[decisionY][decisionX]-9].level+1)
												*300*multiple;role.money+=(smrCanvas.houseSpace[map.mapData1[decisionY][decisionX]-9].level+1)*300*multiple;}
											smrCanvas.speaki=8;}
								break;
								case 4:
									for(k=0;k<officer.length;k++){
										if(officer[k]!=null){
											if(officer[k].skill.genre==5&&officer[k].SP>0){
												// Kind 4 charges a reduced (level+1)*225 or a full
												// (level+1)*350. For example, level 2 with multiple
												// 2 costs 1350 or 2100.
												if(money>0){money-=(smrCanvas.houseSpace[map.mapData1[decisionY][decisionX]-9].level+1)
												*225*multiple;role.money+=(smrCanvas.houseSpace[map.mapData1[decisionY][decisionX]-9].level+1)*225*multiple;}
												else{savings-=(smrCanvas.houseSpace[map.mapData1[decisionY][decisionX]-9].level+1)
												*225*multiple;role.money+=(smrCanvas.houseSpace[map.mapData1[decisionY][decisionX]-9].level+1)*225*multiple;}
												smrCanvas.speaki=14;
												officer[k].SP--;break;}else
											if(officer[k].skill.genre==6&&officer[k].SP>1){
												smrCanvas.speaki=15;
												officer[k].SP-=2;break;}
										}
									}
									if(k==officer.length){if(money>0){money-=(smrCanvas.houseSpace[map.mapData1[decisionY][decisionX]-9].level+1)
											*350*multiple;role.money+=(smrCanvas.houseSpace[map.mapData1[decisionY][decisionX]-9].level+1)*350*multiple;}
												else{savings-=(smrCanvas.houseSpace[map.mapData1[decisionY][decisionX]-9].level+1)
												*350*multiple;role.money+=(smrCanvas.houseSpace[map.mapData1[decisionY][decisionX]-9].level+1)*350*multiple;}
											smrCanvas.speaki=9;}
								break;
								case 5:
									for(k=0;k<officer.length;k++){
										if(officer[k]!=null){
											if(officer[k].skill.genre==5&&officer[k].SP>0){
												// Kind 5 uses a reduced 180 per level step against
												// the same full 350 as kind 4.
												if(money>0){money-=(smrCanvas.houseSpace[map.mapData1[decisionY][decisionX]-9].level+1)
												*180*multiple;role.money+=(smrCanvas.houseSpace[map.mapData1[decisionY][decisionX]-9].level+1)*180*multiple;}
												else{savings-=(smrCanvas.houseSpace[map.mapData1[decisionY][decisionX]-9].level+1)
												*180*multiple;role.money+=(smrCanvas.houseSpace[map.mapData1[decisionY][decisionX]-9].level+1)*180*multiple;}
												smrCanvas.speaki=14;
												officer[k].SP--;break;}else
											if(officer[k].skill.genre==6&&officer[k].SP>1){
												smrCanvas.speaki=15;
												officer[k].SP-=2;break;}
										}
									}
									if(k==officer.length){if(money>0){money-=(smrCanvas.houseSpace[map.mapData1[decisionY][decisionX]-9].level+1)
											*350*multiple;role.money+=(smrCanvas.houseSpace[map.mapData1[decisionY][decisionX]-9].level+1)*350*multiple;}
												else{savings-=(smrCanvas.houseSpace[map.mapData1[decisionY][decisionX]-9].level+1)
												*350*multiple;role.money+=(smrCanvas.houseSpace[map.mapData1[decisionY][decisionX]-9].level+1)*350*multiple;}
											smrCanvas.speaki=10;}
								break;
							}
						}
							// Only cash is floored at 0; savings are not clamped here.
							if(money<0){money=0;}
							System.out.println("对方的 "+smrCanvas.houseSpace[map.mapData1[decisionY][decisionX]-9].buildSmap()+"!");
							smrCanvas.SPEAK=true;
						}
					}}}else if(map.mapData1[decisionY][decisionX]>=3&&map.mapData1[decisionY][decisionX]<=8&&smrCanvas.isGO==2){
						System.out.println("公共建筑！");
						ONCE=true;
							switch(map.mapData1[decisionY][decisionX]){
								// ram is 1..8 and stopCount becomes 1, so the charge is 300..1000.
								// For example, ram 3 gives 500. isGO drops to 0.
								case 3:ram=Math.abs(random.nextInt()%8)+1;
										stopCount=1;
										smrCanvas.isGO=0;
										money-=(200+ram*100)*stopCount;
										if(money<0){money=0;}
										System.out.println("丽春院");
										break;
								case 4:for(int k=0;k<officer.length;k++){
											if(officer[k]!=null){
											}
										}
										System.out.println("监狱");
								break;
								// Opens the card shop (isItemShop 8) only for the CHANGE-false
								// side; the other side just gets message 4. The return skips the
								// fork check and the generic message.
								case 5:if(!smrCanvas.CHANGE){
										smrCanvas.DRAWSHOP=true;
										smrCanvas.isItemShop=8;
										smrCanvas.RUNLOCK=true;
										System.out.println("卡片屋");
										if(smrCanvas.ramPoint==0&&addPoint==0){JUDGE=false;}
								}else{
										smrCanvas.SPEAK=true;
										smrCanvas.speaki=4;
									}
								return;
								// Same as the card shop but with isItemShop 0 for the item shop.
								case 6:if(!smrCanvas.CHANGE){
										smrCanvas.DRAWSHOP=true;
										smrCanvas.isItemShop=0;
										smrCanvas.RUNLOCK=true;
										System.out.println("道具屋");
										if(smrCanvas.ramPoint==0&&addPoint==0){JUDGE=false;}
								}else{
									smrCanvas.SPEAK=true;
									smrCanvas.speaki=4;
								}
								return;
								case 7:for(int k=0;k<officer.length;k++){
										if(officer[k]!=null){
										}
										}
								System.out.println("医院");
								break;
										  case 8:
										  if(!smrCanvas.CHANGE){
										}System.out.println("房产公司");
								break;
							}
							// Every building case that reaches here, and every unmatched tile
							// (plain road, 41) in the branch below, shows message 1 for the CHANGE
							// side or 2 otherwise.
							smrCanvas.SPEAK=true;
							if(smrCanvas.CHANGE){
							smrCanvas.speaki=1;
							}else{smrCanvas.speaki=2;
						}}else{
							smrCanvas.SPEAK=true;
							if(smrCanvas.CHANGE){
							smrCanvas.speaki=1;
							}else{smrCanvas.speaki=2;}
						}
				}

			// Tile 2 is a fork. The CHANGE side picks ramAspect at random; the other side raises
			// DRAWASPECT to let the player choose and stands still. Any other tile ends evaluation
			// until the next tile boundary.
			if(map.mapData1[decisionY][decisionX]!=2){JUDGE=false;
			}else{
				drawState=IMGWAIT;
				if(smrCanvas.CHANGE){
						ramAspect=Math.abs(random.nextInt()%4);
					}else{
						smrCanvas.DRAWASPECT=true;
						moveState=M_WAIT;
					}
					if(!smrCanvas.DRAWASPECT){//true跳
						// If the picked exit is blocked, moveState stays M_WAIT and the role does
						// not move this turn.
						switch(ramAspect){
							case 0:
								moveState=M_WAIT;
								if(map.mapData1[decisionY][decisionX-1]!=0){
									waitState=WAITLEFT;
									moveState=M_LEFT;
								}JUDGE=false;
							break;
							case 1:
								moveState=M_WAIT;
								if(map.mapData1[decisionY][decisionX+1]!=0){
									waitState=WAITRIGHT;
									moveState=M_RIGHT;
								}JUDGE=false;
							break;
							case 2:
								moveState=M_WAIT;
								if(map.mapData1[decisionY-1][decisionX]!=0){
									waitState=WAITUP;
									moveState=M_UP;
								}JUDGE=false;
							break;
							case 3:
								moveState=M_WAIT;
								if(map.mapData1[decisionY+1][decisionX]!=0){
									waitState=WAITDOWN;
									moveState=M_DOWN;
								}JUDGE=false;
							break;
						}
					}
				}
			}
		}}
		// Stepping runs only with no pending stay, no open direction prompt, steps left and phase
		// 2.
		if(stopCount==0){
		if(!smrCanvas.DRAWASPECT&&!JUDGE&&smrCanvas.ramPoint+addPoint>0&&smrCanvas.isGO==2){
			judgeCount++;

			// 16/speed frames move exactly one tile only when speed divides 16. For example, speed
			// 4 gives 4 frames of 4 px.
			if(judgeCount==16/speed){//clock
				judgeCount=0;

				// Turns in place cost no step and do not advance time. ramPoint is spent before
				// addPoint.
				if(!TURN){
				if(smrCanvas.ramPoint>0){
				smrCanvas.ramPoint--;
				}else if(addPoint>0){addPoint--;}

				smrCanvas.time++;
				}
						// Forces a fresh tile evaluation on the next call, now that the role sits
						// on a new tile boundary.
						JUDGE=true;
			}
			Move(map,speed);
			if(smrCanvas.ramPoint==0&&addPoint==0){
					drawState=IMGWAIT;
			}
		}
	}else{
		// A pending stay locks keys and re-arms BACK. stopCount is not reduced here.
		smrCanvas.BACK=true;
		smrCanvas.KEYLOCK=true;
		if(!ONCE){
		smrCanvas.SPEAK=true;
		smrCanvas.speaki=3;
		System.out.println("-------------停留-------------");
		}
		ONCE=false;
	}
}
	/**
	 * Keeps the role near the screen middle: the map scrolls while the role is past the midline
	 * and more map lies that way. Otherwise the role itself moves, for example when the map is
	 * already at its edge.
	 */
	public void Move(Map map,int moveStep){

		switch(moveState){
			case M_WAIT:map.state=map.WAIT;
				roleState=R_WAIT;
				drawState=IMGWAIT;
			break;
			case M_UP:if(map.mapY>0&&roleY+16<smrCanvas.HEIGHT/2){
				roleState=R_WAIT;
				map.state=map.UP;
				drawState=IMGUP;
				waitState=WAITUP;
			}
			else{
				map.state=map.WAIT;
				roleState=R_UP;
				drawState=IMGUP;
				waitState=WAITUP;
			}
			break;
			// Scrolls down only if the map's pixel height minus the offset still exceeds the
			// screen. For example, 40 tiles (640 px) at mapY 400 leaves 240, which exceeds a
			// 200-px screen.
			case M_DOWN:if(roleY>=smrCanvas.HEIGHT/2&&map.mapH*16-map.mapY>smrCanvas.HEIGHT){
				roleState=R_WAIT;
				map.state=map.DOWN;
				drawState=IMGDOWN;
				waitState=WAITDOWN;
			}
			else{
				map.state=map.WAIT;
				roleState=R_DOWN;
				drawState=IMGDOWN;
				waitState=WAITDOWN;
			}
			break;
			case M_LEFT:if(map.mapX>0&&roleX<smrCanvas.WIDTH/2){
				roleState=R_WAIT;
				map.state=map.LEFT;
				drawState=IMGLEFT;
				waitState=WAITLEFT;
			}
			else{
				map.state=map.WAIT;
				roleState=R_LEFT;
				drawState=IMGLEFT;
				waitState=WAITLEFT;
			}
			break;
			case M_RIGHT:if(roleX>=smrCanvas.WIDTH/2&&map.mapW*16-map.mapX>smrCanvas.WIDTH){
				roleState=R_WAIT;
				map.state=map.RIGHT;
				drawState=IMGRIGHT;
				waitState=WAITRIGHT;
			}
			else{
				map.state=map.WAIT;
				roleState=R_RIGHT;
				drawState=IMGRIGHT;
				waitState=WAITRIGHT;
			}
			break;
		}
		// Only one of these actually moves anything, because Move has already set either roleState
		// or map.state to a wait value.
		roleMove(moveStep);
		map.mapMove(moveStep,smrCanvas.WIDTH,smrCanvas.HEIGHT);
	}
	public void roleAtt(){
	}
}
