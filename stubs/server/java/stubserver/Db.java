package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

/**
 * The server's state: named tables of JSON rows, seeded from the files of a folder (each file an object
 * of table name to rows; tables of the same name are joined).
 */
public class Db {

    private final Map<String, List<JSONObject>> tables = new TreeMap<>();
    private final File seedDir;
    private long nextId = 100000;

    Db(File seedDir) throws IOException {
        this.seedDir = seedDir;
        reset();
    }

    /** Drops every change: the tables hold the seed again. */
    public synchronized void reset() throws IOException {
        tables.clear();
        File[] files = seedDir.listFiles((dir, name) -> name.endsWith(".json"));
        if (files == null) {
            throw new IOException("no seed folder " + seedDir);
        }
        Arrays.sort(files);
        for (File file : files) {
            JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            for (String name : seed.keySet()) {
                JSONArray rows = seed.getJSONArray(name);
                for (int i = 0; i < rows.size(); i++) {
                    table(name).add(rows.getJSONObject(i));
                }
            }
        }
    }

    /** The rows of a table (created empty when unknown); callers lock the Db while they use it. */
    public synchronized List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized List<JSONObject> where(String table, Predicate<JSONObject> test) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : table(table)) {
            if (test.test(row)) {
                rows.add(row);
            }
        }
        return rows;
    }

    public synchronized JSONObject first(String table, Predicate<JSONObject> test) {
        for (JSONObject row : table(table)) {
            if (test.test(row)) {
                return row;
            }
        }
        return null;
    }

    /** The row whose field "id" equals id (compared as text, so numeric and string ids both match). */
    public JSONObject byId(String table, Object id) {
        return first(table, row -> String.valueOf(row.get("id")).equals(String.valueOf(id)));
    }

    public synchronized JSONObject insert(String table, JSONObject row) {
        table(table).add(row);
        return row;
    }

    public synchronized boolean delete(String table, Predicate<JSONObject> test) {
        return table(table).removeIf(test);
    }

    /** A new id, unique in this server. */
    public synchronized long newId() {
        return nextId++;
    }

    /** Rows by their time, newest first; of two rows in the same second, the newer id first. */
    public static final Comparator<JSONObject> NEWEST_FIRST = Comparator.comparingLong((JSONObject row) -> row.getLongValue("time"))
            .thenComparingLong(row -> row.getLongValue("id")).reversed();

    /** Page page_index (1-based) of rows, page_size rows a page. */
    public static <T> List<T> page(List<T> rows, int pageIndex, int pageSize) {
        int from = Math.max(0, (pageIndex - 1) * pageSize);
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize)));
    }

    public static int pageCount(int rows, int pageSize) {
        return (rows + pageSize - 1) / pageSize;
    }
}
