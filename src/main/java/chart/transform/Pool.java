/*
 * Keeps reusable objects in an array used as a stack, where objectsPointer is the top filled slot
 * and -1 means empty. get pops the top object and refills from the model object when the stack is
 * empty. recycle pushes an object back and stamps it with the pool's id, so recycling it again
 * into any pool is refused. get and recycle are synchronized on the pool.
 */
package chart.transform;

/**
 * A fixed-capacity pool of reusable objects; it grows by doubling when it runs out, and refills
 * [replenishPercentage] of its capacity at a time from the pool's model object.
 */
public final class Pool<T extends Pool.Poolable> {

    public abstract static class Poolable {
        public static final int NO_OWNER = -1;
        int currentOwnerId = NO_OWNER;

        public abstract Poolable newInstance();
    }

    /**
     * Shared by every pool and read under the class lock in create, so each pool gets its own id.
     */
    private static int ids = 0;

    private int capacity;
    private Object[] objects;
    private int objectsPointer;
    private final T modelObject;
    public float replenishPercentage;

    public static synchronized <T extends Poolable> Pool<T> create(int capacity, T modelObject) {
        Pool<T> result = new Pool<>(capacity, modelObject);
        result.poolId = ids++;
        return result;
    }

    private int poolId;

    private Pool(int capacity, T modelObject) {
        if (capacity <= 0) {
            throw new IllegalArgumentException("Object Pool must be instantiated with a capacity greater than 0!");
        }
        this.capacity = capacity;
        this.objects = new Object[capacity];
        this.objectsPointer = 0;
        this.modelObject = modelObject;
        this.replenishPercentage = 1.0f;
        refillPool(this.replenishPercentage);
    }

    private void refillPool(float percentage) {
        // With capacity 10, a share of 0.25 gives 2 new objects and a pointer of 1; 0.05 truncates
        // to 0 and is raised to 1.
        int portion = (int) (capacity * percentage);
        if (portion < 1) {
            portion = 1;
        } else if (portion > capacity) {
            portion = capacity;
        }
        for (int i = 0; i < portion; i++) {
            objects[i] = modelObject.newInstance();
        }
        objectsPointer = portion - 1;
    }

    @SuppressWarnings("unchecked")
    public synchronized T get() {
        if (objectsPointer == -1 && replenishPercentage > 0.0f) {
            refillPool(replenishPercentage);
        }
        T result = (T) objects[objectsPointer];
        // Clearing the owner is what lets the caller recycle this object later.
        result.currentOwnerId = Poolable.NO_OWNER;
        objectsPointer--;
        return result;
    }

    public synchronized void recycle(T object) {
        if (object.currentOwnerId != Poolable.NO_OWNER) {
            if (object.currentOwnerId == poolId) {
                throw new IllegalArgumentException("The object passed is already stored in this pool!");
            }
            throw new IllegalArgumentException("The object to recycle already belongs to poolId " + object.currentOwnerId
                    + ".  Object cannot belong to two different pool instances simultaneously!");
        }
        objectsPointer++;
        // A full pool of capacity 4 copies its objects into an array of 8 before storing a fifth.
        if (objectsPointer >= objects.length) {
            Object[] grown = new Object[capacity * 2];
            System.arraycopy(objects, 0, grown, 0, objects.length);
            objects = grown;
            capacity = capacity * 2;
        }
        object.currentOwnerId = poolId;
        objects[objectsPointer] = object;
    }
}
