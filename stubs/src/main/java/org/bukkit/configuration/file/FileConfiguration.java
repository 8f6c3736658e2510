// Stand-in for the server API's FileConfiguration: top-level YAML keys, with defaults, written by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Map<String, Object> values = new LinkedHashMap<>();
    private FileConfiguration defaults;
    private boolean copyDefaults;

    void load(Reader reader) {
        Object data = new Yaml().load(reader);
        if (data instanceof Map) {
            ((Map<?, ?>) data).forEach((key, value) -> values.put(String.valueOf(key), value));
        }
    }

    /**
     * Keys are flat here: a dotted path is looked up as one key, unlike Bukkit, which walks nested
     * sections.
     */
    private Object get(String path) {
        Object value = values.get(path);
        return value == null && defaults != null ? defaults.get(path) : value;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public List<?> getList(String path) {
        Object value = get(path);
        return value instanceof List ? (List<?>) value : null;
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        List<?> values = getList(path);
        if (values != null) {
            values.forEach(value -> list.add(String.valueOf(value)));
        }
        return list;
    }

    public void set(String path, Object value) {
        if (value == null) {
            values.remove(path);
        } else {
            values.put(path, value);
        }
    }

    /** Host's part: JavaPlugin gives the jar's config.yml as defaults. */
    public void setDefaults(FileConfiguration defaults) {
        this.defaults = defaults;
    }

    /**
     * Returns the configuration itself, where Bukkit returns a separate options object.
     */
    public FileConfiguration options() {
        return this;
    }

    /** When on, save also writes the defaults that the file lacks. */
    public FileConfiguration copyDefaults(boolean value) {
        copyDefaults = value;
        return this;
    }

    public void save(File file) throws IOException {
        Map<String, Object> all = new LinkedHashMap<>();
        if (copyDefaults && defaults != null) {
            all.putAll(defaults.values);
        }
        all.putAll(values);
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getAbsoluteFile().getParentFile().mkdirs();
        Files.writeString(file.toPath(), new Yaml(options).dump(all));
    }
}
