package unnamed;

/**
 * A card or tool whose genre indexes itemName, itemEX and itemPice; there are 23 genres, 0 through
 * 22.
 */
public class Item {

    String itemName[] = {
        "\u6218\u9F13", "\u75BE\u884C\u9774", "\u98CE\u795E\u7B26", "\u8DEF\u969C", "\u4F5C\u5F0A\u5668", "\u8F6C\u5411\u5668", "\u7BAD\u9635", "\u62C6\u8FC1\u8BC1", "\u9000\u5175\u7B26", "\u89C0\u97F3\u9732", 
        "\u5206\u94B1\u5361", "\u9738\u738B\u5361", "\u795E\u5077\u5361", "\u505C\u7559\u5361", "\u68A6\u6E38\u5361", "\u8C41\u514D\u5361", "\u6E05\u9192\u5361", "\u6DA8\u4EF7\u5361", "\u67E5\u5C01\u5361", "\u8717\u725B\u5361", 
        "\u6539\u9020\u5668", "\u6124\u6012\u6C34", "\u6740\u624B"
    };
    String itemEX[] = {
        "\u8001\u864E\u673A\u8FD0\u884C\u540E\u70B9\u6570\u589E\u52A03\u70B9", "\u79FB\u52A8\u5230\u5F53\u524D\u5C4F\u5E55\u4EFB\u610F\u4F4D\u7F6E", "\u6E05\u9664\u6CBF\u8DEF\u7684\u4E00\u5207\u969C\u788D\u7269", "\u4F7F\u4EBA\u505C\u7559\u5728\u8BBE\u8DEF\u969C\u5904", "\u6307\u5B9A\u884C\u8D70\u6B65\u6570", "\u8C03\u8F6C\u5230\u76F8\u53CD\u7684\u65B9\u5411", "\u53D1\u5C04\u98DE\u7BAD\uFF0C\u5BF9\u65B9\u8981\u4F4F\u96624\u5929", "\u62C6\u8FC1\u623F\u5C4B\u5F97\u5230\u76F8\u5E94\u91D1\u94B1", "\u653E\u51FA\u8B66\u62A5\uFF0C\u6240\u6709\u4EBA\u64A4\u79BB\u6218\u6597", "\u6062\u590D\u961F\u4F0D\u4E2D\u7684\u6B66\u5C06\u4F53\u529B", 
        "\u4E0E\u654C\u65B9\u7684\u73B0\u91D1\u5E73\u5206", "\u5F3A\u5236\u6536\u8D2D\u522B\u4EBA\u7684\u623F\u5C4B", "\u968F\u673A\u62A2\u593A\u5BF9\u624B\u7684\u5361\u7247\u6216\u9053\u5177", "\u505C\u7559\u5728\u539F\u5730", "\u4F7F\u5BF9\u624B\u4E27\u5931\u6536\u79DF\u91D1\u3001\u4E70\u5730\u7B49\u6743\u5229", "\u53EF\u62B5\u6D88\u8FDB\u533B\u9662\u4E00\u6B21\uFF0C\u8FDB\u76D1\u72F1\u4E00\u6B21", "\u4F7F\u68A6\u6E38\u5361\u5931\u6548", "1\u5929\u5185\u672C\u65B9\u6240\u6709\u5EFA\u7B51\u6536\u53D6\u8D39\u7528\u52A01\u500D", "1\u5929\u5185\u5BF9\u65B9\u6240\u6709\u5EFA\u7B51\u514D\u6536\u8FC7\u8DEF\u8D39", "1\u5929\u5185\u884C\u8D70\u6B65\u6570\u53EA\u80FD\u4E3A1", 
        "\u6539\u9020\u5F53\u524D\u81EA\u5DF1\u5EFA\u7B51\u7269\u79CD\u7C7B", "\u62C6\u9664\u5F53\u524D\u623F\u5C4B\u4E00\u4E2A\u7B49\u7EA7,\u6301\u7EED\u4E00\u5929\u3002", "\u523A\u6740\u654C\u4EBA\uFF0C\u4F4F\u96623\u5929"
    };
    /**
     * The last three genres have price 0.
     */
    int itemPice[] = {
        800, 5000, 1500, 500, 1000, 1000, 3000, 500, 1000, 5000, 
        3000, 5000, 1000, 2000, 2000, 2000, 1000, 2000, 2000, 5000, 
        0, 0, 0
    };
    int genre;
    int num;

    Item(int i) {
        num = 1;
        genre = i;
    }

    public String itemEX() {
        return itemEX[genre];
    }

    /**
     * Applies the effect of the item's genre. role is the user and opponent the other player;
     * unlisted genres do nothing here.
     */
    public void itemFunction(Role role, Role opponent, Map map) {
        switch (genre) {
            case 0:
                role.addPoint = 3;
                break;

            case 1:
                // Tile indices are screen cursor plus map scroll divided by 16, the tile size in
                // pixels. A tile value of 0 blocks the move.
                if (map.mapData1[(role.cursorY + map.mapY) / 16][(role.cursorX + map.mapX) / 16] == 0) {
                    break;
                }
                role.roleX = role.cursorX;
                role.roleY = role.cursorY;
                // The neighbour checks run in the order below, above, right, left; the first
                // non-zero tile sets the wait and move state. The cursor must not sit on an edge
                // row or column, or the array index goes out of bounds.
                if (map.mapData1[(role.cursorY + map.mapY) / 16 + 1][(role.cursorX + map.mapX) / 16] != 0) {
                    role.waitState = role.WAITDOWN;
                    role.moveState = role.M_DOWN;
                } else if (map.mapData1[(role.cursorY + map.mapY) / 16 - 1][(role.cursorX + map.mapX) / 16] != 0) {
                    role.waitState = role.WAITUP;
                    role.moveState = role.M_UP;
                } else if (map.mapData1[(role.cursorY + map.mapY) / 16][(role.cursorX + map.mapX) / 16 + 1] != 0) {
                    role.waitState = role.WAITRIGHT;
                    role.moveState = role.M_RIGHT;
                } else if (map.mapData1[(role.cursorY + map.mapY) / 16][(role.cursorX + map.mapX) / 16 - 1] != 0) {
                    role.waitState = role.WAITLEFT;
                    role.moveState = role.M_LEFT;
                }
                break;

            case 3:
                // Saves the tile's old value in number, marks the tile 32, and records the
                // position 3 pixels inside the tile in map coordinates.
                if (map.mapData1[(role.cursorY + map.mapY) / 16][(role.cursorX + map.mapX) / 16] != 0) {
                    role.number = map.mapData1[(role.cursorY + map.mapY) / 16][(role.cursorX + map.mapX) / 16];
                    map.mapData1[(role.cursorY + map.mapY) / 16][(role.cursorX + map.mapX) / 16] = 32;
                    role.lzx = role.cursorX + 3 + map.mapX;
                    role.lzy = role.cursorY + 3 + map.mapY;
                }
                break;

            case 4:
                smrCanvas.CONPOINT = true;
                break;

            case 10:
                // Both players end with the rounded-down mean: 1000 and 501 both become 750.
                role.money = (role.money + opponent.money) / 2;
                opponent.money = role.money;
                break;

            case 11:
                // The tile under the player minus 9 indexes houseSpace, so tiles here must be 9 or
                // more; setting camps to 0 transfers the house.
                if (smrCanvas.houseSpace[map.mapData1[(role.roleY + map.mapY) / 16][(role.roleX + map.mapX) / 16] - 9] != null) {
                    smrCanvas.houseSpace[map.mapData1[(role.roleY + map.mapY) / 16][(role.roleX + map.mapX) / 16] - 9].camps = 0;
                }
                break;

            case 12:
                // Clears only the opponent's first kit slot.
                opponent.kitSpace[0] = null;
                break;

            case 17:
                // Each use raises the opponent's multiple by one; genre 18 resets it to 0.
                opponent.multiple++;
                break;

            case 18:
                opponent.multiple = 0;
                break;

            case 19:
                opponent.slow = 1;
                break;

            case 21:
                role.fume = 1;
                break;

            default:
                break;
        }
    }
}
