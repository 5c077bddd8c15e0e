#!/usr/bin/env python3
"""Writes a view binding class for each layout in RES/layout, as Android's build does:
fragment_splash.xml -> app.sob.android.databinding.FragmentSplashBinding, with a field for each
view that has an id. Usage: bindings.py RES OUT_DIR"""
import os, re, sys
import xml.etree.ElementTree as ET

A = '{http://schemas.android.com/apk/res/android}'
res, out = sys.argv[1], os.path.join(sys.argv[2], 'app/sob/android/databinding')
os.makedirs(out, exist_ok=True)


def camel(s, up):
    w = ''.join(x[:1].upper() + x[1:] for x in s.split('_'))
    return w if up else w[:1].lower() + w[1:]


def java_type(tag):
    if '.' in tag:
        return tag
    if tag in ('View', 'ViewGroup', 'ViewStub', 'SurfaceView', 'TextureView'):
        return 'android.view.' + tag
    if tag == 'WebView':
        return 'android.webkit.WebView'
    return 'android.widget.' + tag


for name in sorted(os.listdir(os.path.join(res, 'layout'))):
    if not name.endswith('.xml'):
        continue
    root = ET.parse(os.path.join(res, 'layout', name)).getroot()
    if root.tag in ('merge', 'layout'):
        continue
    cls = camel(name[:-4], True) + 'Binding'
    views = []
    for el in root.iter():
        vid = el.get(A + 'id')
        if el is not root and vid and el.tag not in ('include', 'fragment', 'requestFocus'):
            views.append((java_type(el.tag), camel(re.sub(r'^@\+?id/', '', vid), False), vid.split('/')[-1]))
    rt = java_type(root.tag)
    fields = ''.join(f'    public final {t} {f};\n' for t, f, _ in views)
    params = ''.join(f', {t} {f}' for t, f, _ in views)
    assigns = ''.join(f'        this.{f} = {f};\n' for t, f, _ in views)
    finds = ''.join(f'        {t} {f} = rootView.findViewById(R.id.{i});\n' for t, f, i in views)
    args = ''.join(f', {f}' for t, f, _ in views)
    with open(os.path.join(out, cls + '.java'), 'w') as f:
        f.write(f'''// Generated from res/layout/{name} by .ci/bindings.py.
package app.sob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import app.sob.android.R;

public final class {cls} implements ViewBinding {{
    private final {rt} rootView;
{fields}
    public {cls}({rt} rootView{params}) {{
        this.rootView = rootView;
{assigns}    }}

    @Override
    public {rt} getRoot() {{
        return rootView;
    }}

    public static {cls} inflate(LayoutInflater inflater) {{
        return inflate(inflater, null, false);
    }}

    public static {cls} inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {{
        View root = inflater.inflate(R.layout.{name[:-4]}, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }}

    public static {cls} bind(View view) {{
        {rt} rootView = ({rt}) view;
{finds}        return new {cls}(rootView{args});
    }}
}}
''')
