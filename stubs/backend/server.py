# Stand-in for the app's backend server, for local runs and tests.
# State is kept in memory only; it is loaded from data.json at start and
# changes are never written back.
#
# Usage: python3 stubs/backend/server.py [--port N] [--data FILE]

import argparse
import json
import os
import re
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
IMAGES = os.path.join(HERE, "images")

data = {}
tasks = {}
lock = threading.Lock()


class BadRequest(Exception):
    pass


class NotFound(Exception):
    pass


def as_int(value, name):
    try:
        return int(value)
    except (TypeError, ValueError):
        raise BadRequest("bad " + name)


def need(params, name):
    if params.get(name) is None:
        raise BadRequest("missing " + name)
    return params[name]


def find_column(cid):
    for c in data["columns"]:
        if c["columnId"] == cid:
            return c
    return None


def children(cid):
    # the columns under cid; "0" lists the top-level ones
    subs = [find_column(i) for i in data["subColumns"].get(str(cid), [])]
    return [c for c in subs if c]


def subs_of(user):
    # a user with no entry starts with a copy of user "0"'s subscriptions
    subs = data["subscriptions"]
    if user not in subs:
        subs[user] = list(subs.get("0", []))
    return subs[user]


def with_base(obj, base):
    if isinstance(obj, str):
        return obj.replace("{base}", base)
    if isinstance(obj, list):
        return [with_base(v, base) for v in obj]
    if isinstance(obj, dict):
        return {k: with_base(v, base) for k, v in obj.items()}
    return obj


def bump_clicks(obj, file_id):
    # raise countClick of every row with this fileId; return the new value
    found = None
    if isinstance(obj, list):
        for v in obj:
            r = bump_clicks(v, file_id)
            found = r if r is not None else found
    elif isinstance(obj, dict):
        if str(obj.get("fileId")) == file_id and "countClick" in obj:
            obj["countClick"] = str(int(obj["countClick"]) + 1)
            found = int(obj["countClick"])
        for v in obj.values():
            r = bump_clicks(v, file_id)
            found = r if r is not None else found
    return found


def find_row(obj, file_id):
    # the first stored row with this fileId, searched in the order bump_clicks walks
    if isinstance(obj, list):
        for v in obj:
            r = find_row(v, file_id)
            if r is not None:
                return r
    elif isinstance(obj, dict):
        if str(obj.get("fileId")) == file_id:
            return obj
        return find_row(list(obj.values()), file_id)
    return None


def get_config(q):
    need(q, "siteId")
    return data["config"]


def get_column_detail(q):
    need(q, "siteId")
    user = str(need(q, "userId"))
    cid = as_int(need(q, "columnId"), "columnId")
    column = find_column(cid)
    if column is None:
        raise NotFound()
    column = dict(column)
    column["isSubscribe"] = 1 if cid in subs_of(user) else 0
    column["rssCount"] = sum(1 for s in data["subscriptions"].values() if cid in s)
    return {"success": True, "column": column, "columns": children(cid)}


def post_subscribe(b):
    need(b, "siteID")
    user = str(need(b, "userID"))
    cid = as_int(need(b, "id"), "id")
    if find_column(cid) is None:
        raise NotFound()
    subs = subs_of(user)
    if cid not in subs:
        subs.append(cid)
    return {"success": True}


def post_cancel_subscribe(b):
    need(b, "siteID")
    user = str(need(b, "userID"))
    cid = as_int(need(b, "id"), "id")
    subs = subs_of(user)
    if cid not in subs:
        return {"success": False}
    subs.remove(cid)
    return {"success": True}


def get_subscribed(q):
    need(q, "siteId")
    user = str(need(q, "userId"))
    columns = []
    articles = {}
    for cid in subs_of(user):
        column = find_column(cid)
        if column:
            columns.append(column)
            articles[str(cid)] = data["articles"].get(str(cid), [])
    for hm in sorted(data.get("homeModules", []), key=lambda m: m["position"]):
        name = "module:" + json.dumps(hm["module"], ensure_ascii=False)
        columns.insert(min(hm["position"], len(columns)), {"columnId": 0, "columnName": name})
    return {"success": True, "columns": columns, "articles": articles}


def get_columns(q):
    need(q, "siteId")
    parent = as_int(need(q, "parentId"), "parentId")
    return {"success": True, "columns": children(parent)}


def get_articles(q):
    need(q, "siteId")
    cid = as_int(need(q, "columnId"), "columnId")
    return {"success": True, "list": data["articles"].get(str(cid), [])}


def get_article(q):
    need(q, "siteId")
    article = find_row(data, str(need(q, "fileId")))
    if article is None:
        raise NotFound()
    return {"success": True, "article": article}


def post_browse(b):
    need(b, "siteID")
    file_id = str(need(b, "fileId"))
    count = bump_clicks(data, file_id)
    if count is None:
        raise NotFound()
    return {"success": True, "countClick": count}


def post_task(b):
    need(b, "siteID")
    key = (str(need(b, "userID")), str(need(b, "type")))
    tasks[key] = tasks.get(key, 0) + 1
    return {"success": True, "count": tasks[key]}


ROUTES = {
    ("GET", "/api/config"): get_config,
    ("GET", "/api/columnDetail"): get_column_detail,
    ("GET", "/api/subscribed"): get_subscribed,
    ("GET", "/api/columns"): get_columns,
    ("GET", "/api/articles"): get_articles,
    ("GET", "/api/article"): get_article,
    ("POST", "/api/subscribe"): post_subscribe,
    ("POST", "/api/cancelSubscribe"): post_cancel_subscribe,
    ("POST", "/api/browse"): post_browse,
    ("POST", "/api/task"): post_task,
}


class Handler(BaseHTTPRequestHandler):
    def log_message(self, fmt, *args):
        pass

    def send(self, status, body, ctype):
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def send_json(self, status, obj):
        body = json.dumps(obj, ensure_ascii=False).encode("utf-8")
        self.send(status, body, "application/json; charset=utf-8")

    def read_body(self):
        try:
            length = int(self.headers.get("Content-Length") or 0)
            body = json.loads(self.rfile.read(length).decode("utf-8"))
        except (ValueError, UnicodeDecodeError):
            raise BadRequest("body is not JSON")
        if not isinstance(body, dict):
            raise BadRequest("body is not a JSON object")
        return body

    def handle_request(self, method):
        url = urlparse(self.path)
        m = re.fullmatch(r"/images/([A-Za-z0-9_-]+\.png)", url.path)
        if method == "GET" and m:
            path = os.path.join(IMAGES, m.group(1))
            if os.path.isfile(path):
                with open(path, "rb") as f:
                    return self.send(200, f.read(), "image/png")
        route = ROUTES.get((method, url.path))
        if route is None:
            return self.send_json(404, {"success": False, "msg": "not found"})
        try:
            if method == "POST":
                params = self.read_body()
            else:
                params = {k: v[0] for k, v in parse_qs(url.query).items()}
            with lock:
                result = route(params)
                base = "http://" + (self.headers.get("Host") or "127.0.0.1")
                body = with_base(result, base)
            self.send_json(200, body)
        except BadRequest as e:
            self.send_json(400, {"success": False, "msg": str(e)})
        except NotFound:
            self.send_json(404, {"success": False, "msg": "not found"})

    def do_GET(self):
        self.handle_request("GET")

    def do_POST(self):
        self.handle_request("POST")


def main():
    global data
    parser = argparse.ArgumentParser(description="Stand-in backend server")
    parser.add_argument("--port", type=int, default=8090)
    parser.add_argument("--data", default=os.path.join(HERE, "data.json"))
    args = parser.parse_args()
    with open(args.data, encoding="utf-8") as f:
        data = json.load(f)
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    print("listening on %d" % server.server_address[1], flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    server.server_close()


if __name__ == "__main__":
    main()
