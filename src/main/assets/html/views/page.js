// Shared by the pages in this folder, which WebActivity opens as NAME.html?key=value&...
// Each page posts its query parameters as a JSON body to the app address's path NAME, with the
// token in the body as the app's own requests carry it (Token), and shows the answer's Target.
// The app hands in `growthcompass` (bean/WebInteractiveBean).

function queryParams() {
    var params = {};
    new URLSearchParams(location.search).forEach(function (value, key) {
        params[key] = value;
    });
    return params;
}

function showMessage(text) {
    document.getElementById('message').textContent = text;
}

// Posts body to the app address's path and hands the answer's Target to done when Code is 0;
// otherwise shows the answer's Message.
function post(path, body, done) {
    body.Token = growthcompass.getCurrentToken();
    var xhr = new XMLHttpRequest();
    // getAppAddress adds a '/' to the saved address, which already ends in one: join with a single '/'.
    xhr.open('POST', growthcompass.getAppAddress().replace(/\/+$/, '/') + path);
    xhr.setRequestHeader('Content-Type', 'application/json; charset=UTF-8');
    xhr.onload = function () {
        if (xhr.status !== 200) {
            showMessage('请求失败 (' + xhr.status + ')');
            return;
        }
        var answer = JSON.parse(xhr.responseText);
        if (answer.Code !== 0) {
            showMessage(answer.Message);
            return;
        }
        done(answer.Target);
    };
    xhr.onerror = function () {
        showMessage('网络连接失败');
    };
    xhr.send(JSON.stringify(body));
}

function cellText(value) {
    if (value === null || value === undefined) return '';
    return typeof value === 'object' ? JSON.stringify(value) : String(value);
}

// A report page: the Target's rows as a table, one column per field of the first row.
function loadReport(path) {
    post(path, queryParams(), function (target) {
        var rows = Array.isArray(target) ? target : [target];
        if (rows.length === 0 || !rows[0]) {
            showMessage('暂无数据');
            return;
        }
        var table = document.getElementById('report');
        var fields = Object.keys(rows[0]);
        var head = table.insertRow();
        fields.forEach(function (field) {
            var th = document.createElement('th');
            th.textContent = field;
            head.appendChild(th);
        });
        rows.forEach(function (row) {
            var tr = table.insertRow();
            fields.forEach(function (field) {
                tr.insertCell().textContent = cellText(row[field]);
            });
        });
    });
}
