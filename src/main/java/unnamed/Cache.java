package unnamed;

/**
 * Fixed-size ring of named objects. Once full, each add overwrites the oldest slot.
 */
public class Cache {

    private Object cacheData[];
    private String names[];
    private int size;
    private int currMaxSize;
    private int curr_ID;

    public Cache(int size) {
        curr_ID = -1;
        this.size = size;
        cacheData = new Object[size];
        names = new String[size];
        currMaxSize = 0;
        curr_ID = -1;
    }

    public void addCache(Object obj, String name) {
        // With size 3, successive adds land in slots 0, 1, 2, 0, 1 and so on; currMaxSize stops at
        // 3.
        curr_ID++;
        if (curr_ID >= size) {
            curr_ID = 0;
        }
        cacheData[curr_ID] = obj;
        names[curr_ID] = name;
        if (currMaxSize < size) {
            currMaxSize++;
        }
    }

    public void clearCache() {
        for (int i = 0; i < currMaxSize; i++) {
            cacheData[i] = null;
            names[i] = null;
        }
        currMaxSize = 0;
        curr_ID = -1;
        System.out.println("clearCache");
        System.gc();
    }

    /**
     * Linear search that returns the first matching name. Duplicate names are not rejected, so an
     * older entry can shadow a newer one.
     */
    public Object getObject(String name) {
        for (int i = 0; i < currMaxSize; i++) {
            if (names[i].equals(name)) {
                return cacheData[i];
            }
        }
        return null;
    }

    public int getSize() {
        return size;
    }
}
