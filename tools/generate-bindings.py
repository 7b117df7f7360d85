#!/usr/bin/env python3
"""Writes the data binding classes that an Android build generates from the layouts.

For every layout in src/main/res/layout*/ whose root (for a <merge>, its first child) carries
android:tag="<folder>/<name>_0" and whose binding is not checked in under
src/main/java/com/norbevia/app/databinding/, it writes <Name>Binding (a public final field per view
with an android:id, an <include> with an id giving the included layout's binding) and one
<Name>Binding<Qualifier>Impl per layout folder, into target/generated-sources/bindings.
"""
import os
import re
import shutil
import sys
import xml.etree.ElementTree as ET

ANDROID = '{http://schemas.android.com/apk/res/android}'
PACKAGE = 'com.norbevia.app.databinding'
VIEW_PACKAGES = {'View': 'android.view', 'SurfaceView': 'android.view', 'TextureView': 'android.view',
                 'WebView': 'android.webkit'}


def camel(name, first_upper):
    parts = [p for p in name.split('_') if p]
    text = parts[0] + ''.join(p[:1].upper() + p[1:] for p in parts[1:])
    return text[:1].upper() + text[1:] if first_upper else text


def binding_class(layout):
    return camel(layout, True) + 'Binding'


def view_type(element):
    tag = element.tag
    if tag == 'include':
        return PACKAGE + '.' + binding_class(element.get('layout').split('/')[-1])
    if '.' in tag:
        return tag
    return VIEW_PACKAGES.get(tag, 'android.widget') + '.' + tag


def read_layout(path, folder, name):
    root = ET.parse(path).getroot()
    merge = root.tag == 'merge'
    top = list(root)[0] if merge else root
    if top.get(ANDROID + 'tag') != '%s/%s_0' % (folder, name):
        return None
    views, includes = [], []

    def walk(element, parent):
        if element is not top:
            view_id = element.get(ANDROID + 'id')
            if view_id:
                slot = len(views) + 1
                views.append((camel(view_id.split('/')[-1], False), view_type(element), slot, view_id.split('/')[-1]))
                if element.tag == 'include':
                    if parent is not top:
                        sys.exit('%s: an <include> with an id must be a child of the root' % path)
                    includes.append((element.get('layout').split('/')[-1], slot))
        if element.tag != 'include':
            for child in element:
                walk(child, element)

    for element in (list(root) if merge else [root]):
        walk(element, None)
    root_id = top.get(ANDROID + 'id')
    root_field = (camel(root_id.split('/')[-1], False), view_type(top), 0, None) if root_id else None
    return {'merge': merge, 'views': views, 'includes': includes, 'root': root_field}


def abstract_source(cls, layout, fields):
    out = ['package %s;' % PACKAGE, '',
           'import android.view.LayoutInflater;', 'import android.view.View;', 'import android.view.ViewGroup;',
           'import androidx.annotation.NonNull;', 'import androidx.annotation.Nullable;',
           'import androidx.databinding.DataBindingUtil;', 'import androidx.databinding.ViewDataBinding;',
           'import com.norbevia.app.R;', '',
           'public abstract class %s extends ViewDataBinding {' % cls]
    for name, type_ in fields:
        out += ['  @NonNull', '  public final %s %s;' % (type_, name), '']
    params = ''.join(', %s %s' % (type_, name) for name, type_ in fields)
    out += ['  protected %s(Object _bindingComponent, View _root, int _localFieldCount%s) {' % (cls, params),
            '    super(_bindingComponent, _root, _localFieldCount);']
    out += ['    this.%s = %s;' % (name, name) for name, _ in fields]
    out += ['  }', '',
            '  @NonNull',
            '  public static %s inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {' % cls,
            '    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());', '  }', '',
            '  @NonNull',
            '  public static %s inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {' % cls,
            '    return ViewDataBinding.<%s>inflateInternal(inflater, R.layout.%s, root, attachToRoot, component);' % (cls, layout), '  }', '',
            '  @NonNull',
            '  public static %s inflate(@NonNull LayoutInflater inflater) {' % cls,
            '    return inflate(inflater, DataBindingUtil.getDefaultComponent());', '  }', '',
            '  @NonNull',
            '  public static %s inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {' % cls,
            '    return ViewDataBinding.<%s>inflateInternal(inflater, R.layout.%s, null, false, component);' % (cls, layout), '  }', '',
            '  public static %s bind(@NonNull View view) {' % cls,
            '    return bind(view, DataBindingUtil.getDefaultComponent());', '  }', '',
            '  public static %s bind(@NonNull View view, @Nullable Object component) {' % cls,
            '    return (%s)bind(component, view, R.layout.%s);' % (cls, layout), '  }', '}', '']
    return '\n'.join(out)


def impl_source(cls, impl, fields, info):
    slots = {v[0]: v for v in info['views']}
    if info['root']:
        slots[info['root'][0]] = info['root']
    count = len(info['views']) + 1
    root_type = 'View[]' if info['merge'] else 'View'
    out = ['package %s;' % PACKAGE, '',
           'import android.util.SparseIntArray;', 'import android.view.View;',
           'import androidx.annotation.NonNull;', 'import androidx.annotation.Nullable;',
           'import androidx.databinding.DataBindingComponent;', 'import androidx.databinding.ViewDataBinding;',
           'import com.norbevia.app.R;', '',
           'public class %s extends %s {' % (impl, cls), '']
    if info['includes']:
        out += ['  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(%d);' % count,
                '  static {',
                '    sIncludes.setIncludes(0, new String[] {%s}, new int[] {%s}, new int[] {%s});' % (
                    ', '.join('"%s"' % l for l, _ in info['includes']), ', '.join(str(s) for _, s in info['includes']),
                    ', '.join('R.layout.' + l for l, _ in info['includes'])),
                '  }']
    else:
        out += ['  private static final ViewDataBinding.IncludedLayouts sIncludes = null;']
    out += ['  private static final SparseIntArray sViewsWithIds = new SparseIntArray();', '  static {']
    out += ['    sViewsWithIds.put(R.id.%s, %d);' % (rid, slot) for _, type_, slot, rid in info['views']
            if not type_.startswith(PACKAGE)]
    out += ['  }', '', '  private long mDirtyFlags = -1L;', '',
            '  public %s(@Nullable DataBindingComponent bindingComponent, @NonNull %s root) {' % (impl, root_type),
            '    this(bindingComponent, root, mapBindings(bindingComponent, root, %d, sIncludes, sViewsWithIds));' % count,
            '  }', '',
            '  private %s(@Nullable DataBindingComponent bindingComponent, @NonNull %s root, @NonNull Object[] bindings) {' % (impl, root_type),
            '    super(bindingComponent, %s, 0' % ('root[0]' if info['merge'] else 'root')]
    out += ['        , (%s) %s' % (type_, 'bindings[%d]' % slots[name][2] if name in slots else 'null') for name, type_ in fields]
    out += ['        );', '    ((View) bindings[0]).setTag(null);']
    includes = [v[0] for v in info['views'] if v[1].startswith(PACKAGE)]
    out += ['    setContainedBinding(this.%s);' % name for name in includes]
    out += ['    setRootTag(root);', '    invalidateAll();', '  }', '',
            '  @Override', '  public void invalidateAll() {', '    synchronized(this) {', '      mDirtyFlags = 1L;', '    }']
    out += ['    %s.invalidateAll();' % name for name in includes]
    out += ['    requestRebind();', '  }', '',
            '  @Override', '  public boolean hasPendingBindings() {', '    synchronized(this) {',
            '      if (mDirtyFlags != 0) {', '        return true;', '      }', '    }']
    out += ['    if (%s.hasPendingBindings()) {\n      return true;\n    }' % name for name in includes]
    out += ['    return false;', '  }', '',
            '  @Override', '  public boolean setVariable(int variableId, @Nullable Object variable) {',
            '    return true;', '  }', '',
            '  @Override', '  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {',
            '    return false;', '  }', '',
            '  @Override', '  protected void executeBindings() {', '    synchronized(this) {', '      mDirtyFlags = 0;', '    }']
    out += ['    executeBindingsOn(%s);' % name for name in includes]
    out += ['  }', '}', '']
    return '\n'.join(out)


def main():
    base = sys.argv[1]
    res = os.path.join(base, 'src/main/res')
    checked_in = os.path.join(base, 'src/main/java/com/norbevia/app/databinding')
    out_dir = os.path.join(base, 'target/generated-sources/bindings', *PACKAGE.split('.'))
    shutil.rmtree(os.path.join(base, 'target/generated-sources/bindings'), ignore_errors=True)
    os.makedirs(out_dir)
    layouts = {}
    for folder in sorted(os.listdir(res)):
        if not re.match(r'layout(-|$)', folder):
            continue
        for file in sorted(os.listdir(os.path.join(res, folder))):
            name = file[:-4]
            info = read_layout(os.path.join(res, folder, file), folder, name)
            if info:
                layouts.setdefault(name, {})[folder] = info
    written = 0
    for name, variants in layouts.items():
        cls = binding_class(name)
        fields = {}
        for info in variants.values():
            for field in ([info['root']] if info['root'] else []) + info['views']:
                fields.setdefault(field[0], field[1])
        fields = sorted(fields.items())
        files = {cls: lambda: abstract_source(cls, name, fields)}
        for folder, info in variants.items():
            qualifier = ''.join(camel(q, True) for q in folder.split('-')[1:])
            impl = cls + qualifier + 'Impl'
            files[impl] = (lambda i=impl, f=info: impl_source(cls, i, fields, f))
        for class_name, source in files.items():
            if not os.path.exists(os.path.join(checked_in, class_name + '.java')):
                with open(os.path.join(out_dir, class_name + '.java'), 'w') as f:
                    f.write(source())
                written += 1
    print('generate-bindings: %d classes for %d layouts' % (written, len(layouts)))


if __name__ == '__main__':
    main()
